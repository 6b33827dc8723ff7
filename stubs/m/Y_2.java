// Stand-in for the media library's track list (shrunk name m.Y_2), in the player's track order.
package m;

public final class Y_2 {
    /** Track types: 1 audio, 2 video, 3 text, 0 other. */
    public final int[] types;
    public final String[] languages;

    public Y_2(int[] types, String[] languages) {
        this.types = types;
        this.languages = languages;
    }
}
