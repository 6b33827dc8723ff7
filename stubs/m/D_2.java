// Stand-in for a media library type (shrunk name m.D_2); empty, as nothing here reads it.
package m;

public final class D_2 {
}
