// Stand-in for a media library type (shrunk name m.I_2); empty, as nothing here reads it.
package m;

public final class I_2 {
}
