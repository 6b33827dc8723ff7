/*
 * Checks that player events reach the views and the page, and that bridge calls reach the player
 * and the views. This covers track listing and selection by type, resize modes, video size and
 * cues, and UiTask and ViewTask run against library types. TrackShadow logs MediaPlayer's track
 * calls in static fields, and listener() starts playback through the bridge and returns the
 * activity's player listener, so tests can feed it events directly.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import net.stmpro.mapflixx.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import t.H_2;

@RunWith(RobolectricTestRunner.class)
public class MediaViewTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final JsBridge bridge = (JsBridge) shadowOf(activity.webView).getJavascriptInterface("app");

    /** The media engine's track selection, which Robolectric's MediaPlayer leaves out. */
    @Implements(MediaPlayer.class)
    public static class TrackShadow extends ShadowMediaPlayer {
        /**
         * Static because a shadow exists per MediaPlayer. The test that reads log resets it, but
         * selected is never reset; at -1, deselectText does nothing.
         */
        static String log = "";
        static int selected = -1;

        @Implementation
        protected void selectTrack(int index) {
            log += " select " + index;
            selected = index;
        }

        @Implementation
        protected void deselectTrack(int index) {
            log += " deselect " + index;
        }

        @Implementation
        protected int getSelectedTrack(int type) {
            // Ignores the type and returns the last index selected of any type.
            return selected;
        }
    }

    private Player.Listener listener() {
        PlaybackTest.media("/v.mp4");
        bridge.play("/v.mp4");
        // media gives a 100 ms preparation delay, so 100 ms lets the player prepare; the first
        // listener is the one that createPlayer added.
        PlaybackTest.idle(100);
        return activity.player.listeners.get(0);
    }

    private static Tracks.Group track(String mime, String language) {
        // media3 derives a group's type from its sample mime type, which is what mediaInfo and
        // selectTrack compare.
        Format format = new Format.Builder().setSampleMimeType(mime).setLanguage(language).build();
        return new Tracks.Group(new TrackGroup(format), false, new int[1], new boolean[1]);
    }

    @Test
    @Config(shadows = TrackShadow.class)
    public void tracksAreListedAndSelectedByType() {
        TrackShadow.log = "";
        // The tracks go straight to the listener. After 400 ms the loop's time event carries them,
        // with duration 10.0 from the 10000 ms clip.
        listener().onTracksChanged(new Tracks(List.of(track("video/avc", "und"), track("audio/mp4a-latm", "en"),
            track("audio/ac3", "de"), track("text/vtt", "en"), track("application/x-subrip", "fr"))));
        PlaybackTest.idle(400);
        assertEquals("onEvent('time',0.4,{\"duration\":10.0,\"audio\":[\"en\",\"de\"],\"text\":[\"en\",\"fr\"]})",
            shadowOf(activity.webView).getLastEvaluatedJavascript());
        // Audio index 1 is group 2 and text index 1 is group 4, giving select 2 and select 4. The
        // text sentinel deselects the selected track 4, and the audio sentinel does nothing. Text
        // index 2 is past the two text groups, so nothing more is logged.
        bridge.track(1, 1);
        bridge.track(3, 1);
        bridge.track(3, MainActivity.defaultTrackIndex);
        bridge.track(1, MainActivity.defaultTrackIndex);
        bridge.track(3, 2);
        assertEquals(" select 2 select 4 deselect 4", TrackShadow.log);
    }

    @Test
    public void aspectSetsTheResizeMode() {
        // Modes: 1 is zoom, 2 is fill and 0 is fit.
        bridge.aspect(1);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, activity.videoFrame.getResizeMode());
        bridge.aspect(2);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, activity.videoFrame.getResizeMode());
        bridge.aspect(0);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, activity.videoFrame.getResizeMode());
    }

    private static int fittedHeight(View frame) {
        // In an exact 1600x1600 space a fitting frame keeps the width and scales the height, so
        // 1920x1080 gives 1600*1080/1920 = 900.
        int spec = View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY);
        frame.measure(spec, spec);
        return frame.getMeasuredHeight();
    }

    @Test
    public void videoSizeAndCuesReachTheViews() {
        Player.Listener listener = listener();
        listener.onVideoSizeChanged(new VideoSize(1920, 1080));
        // A zero width leaves the earlier 1920x1080 ratio in force, and the size reaches the
        // preview frame too.
        listener.onVideoSizeChanged(new VideoSize(0, 1080));
        assertEquals(900, fittedHeight(activity.videoFrame));
        assertEquals(900, fittedHeight(activity.previewFrame));

        List<Cue> cues = List.of(new Cue.Builder().setText("Hello").build());
        listener.onCues(new CueGroup(cues, 0));
        // Read by reflection from SubtitleView's private cues field.
        assertEquals(cues, ReflectionHelpers.getField(activity.subtitleView, "cues"));
    }

    @Test
    public void libraryTasksRunAgainstTheirParts() {
        int[] got = {0, 0, 0};
        // Each task must call into the object it is handed: b once on the H.m_2, K once on the
        // layout manager, and the focus listener with -1.
        new UiTask(1, (H.m_2) () -> got[0]++).run();
        new UiTask(4, new StaggeredGridLayoutManager() {
            public void K() {
                got[1]++;
            }
        }).run();
        new ViewTask(-1, 1, new n.b_2(change -> got[2] = change)).run();
        assertEquals(1, got[0]);
        assertEquals(1, got[1]);
        assertEquals(-1, got[2]);

        x0.f_2 scroller = new x0.f_2();
        scroller.u.setFloatValues(0.4f, 0.4f);
        scroller.u.end();
        scroller.v = 1;
        // The animator is ended at 0.4 with v at 1. The task sets v to 3 and starts the animator
        // from 0.4, and ending it lands on 0. With v at 3, the next run starts nothing.
        new UiTask(2, scroller).run();
        assertEquals(3, scroller.v);
        assertTrue(scroller.u.isStarted());
        assertEquals(0.4f, (float) scroller.u.getAnimatedValue(), 0f);
        scroller.u.end();
        assertEquals(0f, (float) scroller.u.getAnimatedValue(), 0f);
        new UiTask(2, scroller).run();
        assertFalse(scroller.u.isStarted());

        RecyclerView list = new RecyclerView();
        list.E = new x0.b_2();
        // Passes if the task runs without throwing.
        new UiTask(3, list).run();

        Object now = new Object();
        Object[] sent = new Object[3];
        H_2 source = new H_2();
        source.g = new H_2.Group[] {new H_2.Group()};
        source.g[0].a = new H_2.Format();
        source.C = new u.d_2() {
            public Object I() {
                return now;
            }

            public void J(Object eventTime, int event, u.b_2 action) {
                sent[0] = eventTime;
                sent[1] = event;
                sent[2] = action.a;
            }
        };
        // The task takes its time object from I() and hands it to J with event 1033 and an action
        // whose a is 2.
        new ViewTask(source, 0, false).run();
        assertSame(now, sent[0]);
        assertEquals(1033, sent[1]);
        assertEquals(2, sent[2]);
    }
}
