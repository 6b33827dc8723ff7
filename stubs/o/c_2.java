// Stand-in for the media library's cue group (shrunk name o.c_2).
package o;

import androidx.media3.common.text.Cue;

import java.util.List;

public final class c_2 {
    public final List<Cue> a;

    public c_2(List<Cue> a) {
        this.a = a;
    }
}
