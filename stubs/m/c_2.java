// Stand-in for a media library type (shrunk name m.c_2); empty, as nothing here reads it.
package m;

public final class c_2 {
}
