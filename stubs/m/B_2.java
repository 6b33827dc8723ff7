// Stand-in for a media library type (shrunk name m.B_2); empty, as nothing here reads it.
package m;

public final class B_2 {
}
