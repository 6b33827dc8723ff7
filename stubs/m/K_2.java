// Stand-in for a media library type (shrunk name m.K_2); empty, as nothing here reads it.
package m;

public final class K_2 {
}
