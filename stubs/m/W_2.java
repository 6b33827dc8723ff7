// Stand-in for a media library type (shrunk name m.W_2); empty, as nothing here reads it.
package m;

public final class W_2 {
}
