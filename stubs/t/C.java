// Stand-in for the media library's player (shrunk name t.C): a thin adapter over
// android.media.MediaPlayer, which does the playing, telling its Player.Listener listeners what happens.
package t;

import android.media.MediaPlayer;
import android.media.MediaPlayer.TrackInfo;
import android.media.TimedText;
import android.view.SurfaceView;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class C implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnTimedTextListener {
    public final List<Player.Listener> listeners = new ArrayList<>();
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

    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Duration in ms, known once prepared. */
    public long getDuration() {
        // media3's ExoPlayer gives C.TIME_UNSET while the duration is unknown; this stub gives 0
        // until prepared, and keeps the old value after release.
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
            for (Player.Listener listener : listeners) {
                listener.onIsPlayingChanged(play);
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

    /** Seeks in the one media item; TIME_UNSET is its start. Dropped until prepared. */
    public void h(int index, long ms) {
        // ExoPlayer keeps a seek made before preparation and applies it once ready; this stub
        // drops it.
        if (prepared) {
            player.seekTo(ms == androidx.media3.common.C.TIME_UNSET ? 0 : (int) ms);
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
        // One group a track, in the player's track order.
        List<Tracks.Group> groups = new ArrayList<>();
        for (TrackInfo info : mp.getTrackInfo()) {
            int type = info.getTrackType();
            String mime = type == TrackInfo.MEDIA_TRACK_TYPE_AUDIO ? MimeTypes.AUDIO_UNKNOWN
                : type == TrackInfo.MEDIA_TRACK_TYPE_VIDEO ? MimeTypes.VIDEO_UNKNOWN
                : type == TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT || type == TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE
                    ? MimeTypes.TEXT_UNKNOWN : null;
            Format format = new Format.Builder().setSampleMimeType(mime).setLanguage(info.getLanguage()).build();
            groups.add(new Tracks.Group(new TrackGroup(format), false, new int[1], new boolean[1]));
        }
        Tracks tracks = new Tracks(groups);
        for (Player.Listener listener : listeners) {
            listener.onTracksChanged(tracks);
        }
        state(Player.STATE_READY);
        I(Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST, playWhenReady);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state(Player.STATE_ENDED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // ExoPlayer moves to STATE_IDLE on an error and reports that through
        // onPlaybackStateChanged; this stub only calls onPlayerError.
        prepared = false;
        PlaybackException error = new PlaybackException(null, null, what);
        for (Player.Listener listener : listeners) {
            listener.onPlayerError(error);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            state(Player.STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            state(Player.STATE_READY);
        }
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        VideoSize size = new VideoSize(width, height);
        for (Player.Listener listener : listeners) {
            listener.onVideoSizeChanged(size);
        }
    }

    @Override
    public void onTimedText(MediaPlayer mp, TimedText text) {
        CueGroup cues = new CueGroup(text == null || text.getText() == null ? Collections.emptyList()
            : Collections.singletonList(new Cue.Builder().setText(text.getText()).build()), 0);
        for (Player.Listener listener : listeners) {
            listener.onCues(cues);
        }
    }

    private void state(int state) {
        for (Player.Listener listener : listeners) {
            listener.onPlaybackStateChanged(state);
        }
    }
}
