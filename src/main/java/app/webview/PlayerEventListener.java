package app.webview;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import net.stmpro.mapflixx.MainActivity;

import org.json.JSONObject;

import t.C;

/**
 * Turns player callbacks into event strings for the page through sendEvent; callbacks that have no
 * use here keep Player.Listener's defaults, which do nothing.
 */
public final class PlayerEventListener implements Player.Listener {
    public final MainActivity activity;

    public PlayerEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIsPlayingChanged(boolean playing) {
        // While a preview is showing, 'playing' is not sent, so the page only hears about the main
        // video.
        if (playing) {
            if (!activity.previewing) {
                activity.sendEvent("'playing'");
            }
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize size) {
        // The guard keeps a zero divisor out; the ratio is width times pixel ratio over height,
        // e.g. 1920 × 1 / 1080 ≈ 1.78. Both frames get the same ratio.
        if (size.width > 0 && size.height > 0) {
            float aspectRatio = size.width * size.pixelWidthHeightRatio / size.height;
            activity.videoFrame.setAspectRatio(aspectRatio);
            activity.previewFrame.setAspectRatio(aspectRatio);
        }
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        activity.subtitleView.setCues(cueGroup.cues);
    }

    @Override
    public final void onPlayerError(PlaybackException playbackError) {
        int error = playbackError.errorCode;
        // Behind the live window with a live player, the player is reset through h and A and the
        // page is not told; without a player the error is reported as usual.
        if (error == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            C player = activity.player;
            if (player != null) {
                player.h(player.n(), androidx.media3.common.C.TIME_UNSET);
                activity.player.A();
                return;
            }
        }
        // Preview errors go to reportError instead of the page's 'error' event.
        if (activity.previewing) {
            MainActivity.reportError(activity, error);
            return;
        }
        activity.sendEvent("'error'," + error);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        if (activity.previewing) {
            // Ready in preview confirms the URL; JSONObject.quote escapes it so it can be
            // embedded in the script call.
            if (playbackState == Player.STATE_READY) {
                activity.sendEvent("'pv','ok'," + JSONObject.quote(activity.previewUrl));
            } else if (playbackState == Player.STATE_ENDED) {
                MainActivity.reportError(activity, 0);
            }
        } else {
            // 'meta' is sent once per playback, because started is set before sending; 'waiting'
            // only counts after that.
            if (playbackState == Player.STATE_READY && !activity.started) {
                activity.started = true;
                activity.sendEvent("'meta'," + activity.mediaInfo());
            } else if (playbackState == Player.STATE_BUFFERING && activity.started) {
                activity.sendEvent("'waiting'");
            } else if (playbackState == Player.STATE_ENDED) {
                activity.sendEvent("'ended'");
            }
        }
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        activity.updateTracks(tracks);
    }
}
