/*
 * Drives playback end to end through the bridge against Robolectric's MediaPlayer shadow, and
 * checks the last onEvent call the page received. media registers a 10 s clip with a 100 ms
 * preparation delay under the content host. idle advances the main looper's clock, which runs both
 * the shadow's scheduled player events and the activity's handler tasks. MediaViewTest reuses both
 * helpers.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import net.stmpro.mapflixx.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * What mediaInfo gives for such a clip: 10000 ms becomes 10.0, with no track languages.
     */
    static final String INFO = "{\"duration\":10.0,\"audio\":[],\"text\":[]}";
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final JsBridge bridge = (JsBridge) shadowOf(activity.webView).getJavascriptInterface("app");

    static MediaInfo media(String path) {
        MediaInfo info = new MediaInfo(10000, 100);
        // Registered under the full URL, because play is given only the path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://content.example" + path), info);
        return info;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String event() {
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void playSendsMetaPlayingTimeWaitingAndEnded() {
        // Pausing right after play keeps the clip from starting, so 'meta' is last after
        // preparation, and resume sends 'playing' at once. After 400 ms comes time 0.4. At 2.1 s
        // the underrun that starts at 2.0 s gives 'waiting'. Its 300 ms plus the rest of the 10 s
        // clip end by 10.35 s of idle, giving 'ended'.
        media("/v.mp4").scheduleBufferUnderrunAtOffset(2000, 300);
        bridge.play("/v.mp4");
        bridge.pause();
        idle(100);
        assertEquals("onEvent('meta'," + INFO + ")", event());
        bridge.resume();
        assertEquals("onEvent('playing')", event());
        idle(400);
        assertEquals("onEvent('time',0.4," + INFO + ")", event());
        idle(1700);
        assertEquals("onEvent('waiting')", event());
        idle(8250);
        assertEquals("onEvent('ended')", event());
    }

    @Test
    public void playAfterPlayKeepsOneTimeLoop() {
        media("/v.mp4");
        bridge.play("/v.mp4");
        bridge.play("/v.mp4");
        idle(1000);
        int loops = 0;
        // Walks the main queue's private linked list and counts messages for the activity's
        // handler; a second play must replace the loop, not add one.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            loops += m.getTarget() == activity.handler ? 1 : 0;
        }
        assertEquals(1, loops);
    }

    @Test
    public void previewPlaysInItsRectangleAndReportsTheEnd() {
        media("/p.mp4");
        activity.webView.setRight(1920); // Robolectric's WebView does not lay itself out
        activity.webView.setBottom(1080);
        // The rectangle is given as fractions of the WebView size: left 0.25*1920=480, top
        // 0.1*1080=108, width 0.5*1920=960, height 0.5*1080=540.
        bridge.preview("/p.mp4", 0.25, 0.1, 0.5, 0.5);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.previewContainer.getLayoutParams();
        assertEquals(480, lp.leftMargin);
        assertEquals(108, lp.topMargin);
        assertEquals(960, lp.width);
        assertEquals(540, lp.height);
        assertEquals(View.VISIBLE, activity.previewContainer.getVisibility());
        idle(100);
        // org.json escapes the URL's slashes as \/.
        assertEquals("onEvent('pv','ok',\"https:\\/\\/content.example\\/p.mp4\")", event());
        // When the 10 s preview ends it reports code 0 and stops: there is no player and the
        // container is hidden.
        idle(10000);
        assertEquals("onEvent('pv','error',0)", event());
        assertNull(activity.player);
        assertEquals(View.GONE, activity.previewContainer.getVisibility());
    }

    @Test
    public void pauseResumeAndSeekMoveThePosition() {
        media("/v.mp4");
        bridge.play("/v.mp4");
        idle(1100);
        // 100 ms prepares, then 1000 ms of play gives 1000. Paused time adds nothing, 500 ms after
        // resume gives 1500, and idle(0) runs the posted seek.
        assertEquals(1000, activity.player.o());
        bridge.pause();
        idle(1000);
        assertEquals(1000, activity.player.o());
        bridge.resume();
        idle(500);
        assertEquals(1500, activity.player.o());
        bridge.seek(6000);
        idle(0);
        assertEquals(6000, activity.player.o());
    }

    @Test
    public void stopEndsPlaybackAndPreviewStopOnlyAPreview() {
        media("/v.mp4");
        bridge.play("/v.mp4");
        idle(100);
        // previewStop leaves normal playback alone. After stop, neither pause, seek nor 2 s of
        // time sends anything, since the loop and the player are gone.
        bridge.previewStop();
        assertNotNull(activity.player);
        bridge.stop();
        assertNull(activity.player);
        assertFalse(activity.started);
        String last = event();
        bridge.pause();
        bridge.seek(1000);
        idle(2000);
        assertEquals(last, event());

        media("/p.mp4");
        bridge.preview("/p.mp4", 0, 0, 1, 1);
        bridge.previewStop();
        assertNull(activity.player);
        assertFalse(activity.previewing);
    }

    @Test
    public void errorsReachThePageBut1002PreparesAgain() {
        media("/live.mp4").scheduleErrorAtOffset(1000, 1002, 0);
        bridge.play("/live.mp4");
        // Error 1002 at 1 s prepares the clip again instead of reaching the page: 'playing' stays
        // last, the position is back to 0 and started holds.
        idle(1200);
        assertEquals("onEvent('playing')", event());
        assertEquals(0, activity.player.o());
        assertTrue(activity.started);

        media("/bad.mp4").scheduleErrorAtOffset(500, 100, 0);
        bridge.play("/bad.mp4");
        idle(600);
        // Other codes reach the page as error, or as pv error in a preview, which also frees the
        // player.
        assertEquals("onEvent('error',100)", event());

        bridge.preview("/bad.mp4", 0, 0, 1, 1);
        idle(600);
        assertEquals("onEvent('pv','error',100)", event());
        assertNull(activity.player);
    }

    @Test
    public void exitAndDestroyReleaseThePlayer() {
        media("/v.mp4");
        bridge.play("/v.mp4");
        idle(100);
        bridge.exit();
        // destroy runs onDestroy, whose stopPlayback clears the player.
        controller.pause().stop().destroy();
        assertNull(activity.player);
    }
}
