// Stand-in for the media library's player (shrunk name t.C): a thin adapter over
// android.media.MediaPlayer, which does the playing, telling its m.J_2 listeners what happens.
package t;

import android.media.MediaPlayer;
import android.media.MediaPlayer.TrackInfo;
import android.media.TimedText;
import android.view.SurfaceView;

import androidx.media3.common.text.Cue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import m.G_2;
import m.J_2;
import m.Y_2;
import m.c0_2;

public final class C implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnTimedTextListener {
    public final List<J_2> listeners = new ArrayList<>();
    private final MediaPlayer player = new MediaPlayer();
    private final Thread thread = Thread.currentThread();
    private String url;
    private boolean playWhenReady;
    private boolean prepared;
    private int duration;

    public C() {
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnTimedTextListener(this);
    }

    public void addListener(J_2 listener) {
        listeners.add(listener);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Duration in ms, known once prepared. */
    public long getDuration() {
        return duration;
    }

    /** Selects the track at this index of the track list. */
    public void selectTrack(int index) {
        player.selectTrack(index);
    }

    /** Turns the selected text track off. */
    public void deselectText() {
        int index = player.getSelectedTrack(TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT);
        if (index >= 0) {
            player.deselectTrack(index);
        }
    }

    public void release() {
        prepared = false;
        player.release();
    }

    /** Fails unless called on the thread that made the player. */
    public void L() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /** Sets whether to play once ready; reason is not used here. */
    public void I(int reason, boolean play) {
        playWhenReady = play;
        if (prepared && play != player.isPlaying()) {
            if (play) {
                player.start();
            } else {
                player.pause();
            }
            for (J_2 listener : listeners) {
                listener.D(play);
            }
        }
    }

    /** Prepares the URL anew, also after an error. */
    public void A() {
        prepared = false;
        player.reset();
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    /** Seeks in the one media item; -9223372036854775807 is its start. Dropped until prepared. */
    public void h(int index, long ms) {
        if (prepared) {
            player.seekTo(ms == -9223372036854775807L ? 0 : (int) ms);
        }
    }

    /** The index of the media item playing: there is one. */
    public int n() {
        return 0;
    }

    /** Position in ms. */
    public long o() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public void G(SurfaceView view) {
        player.setDisplay(view.getHolder());
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        duration = mp.getDuration();
        TrackInfo[] info = mp.getTrackInfo();
        int[] types = new int[info.length];
        String[] languages = new String[info.length];
        for (int i = 0; i < info.length; i++) {
            int type = info[i].getTrackType();
            types[i] = type == TrackInfo.MEDIA_TRACK_TYPE_AUDIO ? 1
                : type == TrackInfo.MEDIA_TRACK_TYPE_VIDEO ? 2
                : type == TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT || type == TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE ? 3 : 0;
            languages[i] = info[i].getLanguage();
        }
        Y_2 tracks = new Y_2(types, languages);
        for (J_2 listener : listeners) {
            listener.z(tracks);
        }
        state(3);
        I(1, playWhenReady);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state(4);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        G_2 error = new G_2(what);
        for (J_2 listener : listeners) {
            listener.k(error);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            state(2);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            state(3);
        }
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        c0_2 size = new c0_2(width, height, 1f);
        for (J_2 listener : listeners) {
            listener.d(size);
        }
    }

    @Override
    public void onTimedText(MediaPlayer mp, TimedText text) {
        o.c_2 cues = new o.c_2(text == null || text.getText() == null ? Collections.emptyList()
            : Collections.singletonList(new Cue.Builder().setText(text.getText()).build()));
        for (J_2 listener : listeners) {
            listener.g(cues);
        }
    }

    private void state(int state) {
        for (J_2 listener : listeners) {
            listener.s(state);
        }
    }
}
