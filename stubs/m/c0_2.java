// Stand-in for the media library's video size (shrunk name m.c0_2).
package m;

public final class c0_2 {
    /** Width and height in pixels. */
    public final int a;
    public final int b;
    /** Pixel width to height ratio. */
    public final float c;

    public c0_2(int a, int b, float c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
