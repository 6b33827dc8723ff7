// Stand-in for the media library's playback error (shrunk name m.G_2).
package m;

public final class G_2 {
    /** The error code. */
    public final int g;

    public G_2(int g) {
        this.g = g;
    }
}
