// Stand-in for a media library internal (shrunk name t.H_2): the fields that ViewTask reads.
package t;

public final class H_2 {
    public u.d_2 C;
    public Group[] g;

    public static final class Group {
        public Format a;
    }

    public static final class Format {
        public int h;
    }
}
