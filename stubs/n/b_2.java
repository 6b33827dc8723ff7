// Stand-in for the media library's audio focus request (shrunk name n.b_2).
package n;

import android.media.AudioManager;

public final class b_2 {
    public final AudioManager.OnAudioFocusChangeListener b;

    public b_2(AudioManager.OnAudioFocusChangeListener b) {
        this.b = b;
    }
}
