// Stand-in for a media library type (shrunk name m.y_2); empty, as nothing here reads it.
package m;

public final class y_2 {
}
