package app.webview;

import java.util.List;

import m.B_2;
import m.D_2;
import m.G_2;
import m.H_2;
import m.I_2;
import m.J_2;
import m.K_2;
import m.W_2;
import m.Y_2;
import m.c0_2;
import m.y_2;

import net.stmpro.mapflixx.MainActivity;

import org.json.JSONObject;

import t.C;

/**
 * Turns player callbacks into event strings for the page through sendEvent; callbacks that have no
 * use here are left empty.
 */
public final class PlayerEventListener implements J_2 {
    public final MainActivity activity;

    public PlayerEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override public final void a(int timeline) {}
    @Override public final void A(I_2 data) {}
    @Override public final void B(W_2 metadata) {}
    @Override public final void C(B_2 mediaItem) {}
    @Override public final void c(int isRepeat) {}
    @Override public final void e(D_2 isShuffled) {}
    @Override public final void f(y_2 reason, int timestamp) {}
    @Override public final void h(H_2 newPosition) {}
    @Override public final void i(boolean transitionReason) {}
    @Override public final void j(boolean isRepeat) {}
    @Override public final void m(int isShuffled, boolean timestamp) {}
    @Override public final void n(int reason, boolean newPosition) {}
    @Override public final void q(int transitionReason) {}
    @Override public final void t(m.c_2 data) {}
    @Override public final void y(int reason, int oldPosition) {}

    @Override
    public final void D(boolean playing) {
        // While a preview is showing, 'playing' is not sent, so the page only hears about the main
        // video.
        if (playing) {
            if (!activity.previewing) {
                activity.sendEvent("'playing'");
            }
        }
    }

    @Override
    public final void b(G_2 metadata) {}

    @Override
    public final void d(c0_2 reason) {
        // The guard keeps a zero divisor out; the ratio is a times c over b, e.g. 1920 × 1 / 1080
        // ≈ 1.78. Both frames get the same ratio.
        if (reason.a > 0 && reason.b > 0) {
            float aspectRatio = reason.a * reason.c / reason.b;
            activity.videoFrame.setAspectRatio(aspectRatio);
            activity.previewFrame.setAspectRatio(aspectRatio);
        }
    }

    @Override
    public final void g(o.c_2 isPlaying) {
        activity.subtitleView.setCues(isPlaying.a);
    }

    @Override
    public final void k(G_2 player) {
        int error = player.g;
        // For error 1002 with a live player, the player is reset through h and A and the page is
        // not told; without a player the error is reported as usual.
        if (error == 1002) {
            C player2 = activity.player;
            if (player2 != null) {
                player2.h(player2.n(), -9223372036854775807L);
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
    public final void l(List list) {
    }

    @Override
    public final void r(int videoFormats, K_2 playerPos, K_2 contentPosition) {
    }

    @Override
    public final void s(int playbackState) {
        if (activity.previewing) {
            // State 3 in preview confirms the URL; JSONObject.quote escapes it so it can be
            // embedded in the script call.
            if (playbackState == 3) {
                activity.sendEvent("'pv','ok'," + JSONObject.quote(activity.previewUrl));
            } else if (playbackState == 4) {
                MainActivity.reportError(activity, 0);
            }
        } else {
            // 'meta' is sent once per playback, because started is set before sending; 'waiting'
            // only counts after that.
            if (playbackState == 3 && !activity.started) {
                activity.started = true;
                activity.sendEvent("'meta'," + activity.mediaInfo());
            } else if (playbackState == 2 && activity.started) {
                activity.sendEvent("'waiting'");
            } else if (playbackState == 4) {
                activity.sendEvent("'ended'");
            }
        }
    }

    @Override
    public final void z(Y_2 videoSize) {
        activity.updateTracks(videoSize);
    }
}
