// Stand-in for a media library type (shrunk name m.H_2); empty, as nothing here reads it.
package m;

public final class H_2 {
}
