/*
 * Builds one layered screen: the main video surface in an aspect-ratio frame, subtitles over it, a
 * hidden preview surface, and a transparent WebView on top whose page calls a JsBridge named
 * "app". The player, its last tracks and the started and previewing flags are public state shared
 * with the bridge and the player listener. A player comes from createPlayer, is assigned and bound
 * to a surface, then started. stopPlayback undoes all of it.
 */
package net.stmpro.mapflixx;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.SubtitleView;

import app.webview.AppWebViewClient;
import app.webview.JsBridge;
import app.webview.PlayerEventListener;
import app.webview.UiTask;
import app.webview.VideoPosterChromeClient;

import org.json.JSONArray;

import t.C;

/**
 * A full-screen WebView over the video: the page drives playback through the "app" bridge.
 */
public class MainActivity extends Activity {
    /**
     * Sentinel index: selectTrack turns text off for it and ignores it for audio.
     */
    public static int defaultTrackIndex = -1;

    /**
     * Carries the playback loop; stopPlayback drops everything posted to it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public FrameLayout container;
    public FrameLayout previewContainer;
    public WebView webView;
    public AspectRatioFrameLayout videoFrame;
    public AspectRatioFrameLayout previewFrame;
    public SurfaceView videoSurface;
    public SurfaceView previewSurface;
    public SubtitleView subtitleView;
    /**
     * Null while nothing plays: PlayTask assigns it from createPlayer, and stopPlayback releases
     * and clears it.
     */
    public C player;
    public boolean previewing;
    public boolean started;
    public String previewUrl;
    public Tracks tracks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        videoSurface = new SurfaceView(this);
        videoFrame = frame(videoSurface);
        // The order of addView sets the stacking: video at the bottom, then subtitles, then the
        // preview container, and createWebView adds the WebView last so it lies on top.
        container.addView(videoFrame, centered());
        subtitleView = new SubtitleView(this);
        container.addView(subtitleView);
        previewSurface = new SurfaceView(this);
        previewFrame = frame(previewSurface);
        previewContainer = new FrameLayout(this);
        previewContainer.addView(previewFrame, centered());
        previewContainer.setVisibility(View.GONE);
        container.addView(previewContainer);
        setContentView(container);
        createWebView();
    }

    private AspectRatioFrameLayout frame(SurfaceView surface) {
        AspectRatioFrameLayout frame = new AspectRatioFrameLayout(this);
        frame.addView(surface);
        return frame;
    }

    private static FrameLayout.LayoutParams centered() {
        // Each frame fills the parent, measures down to the video's ratio and is centered, so
        // 1920x1080 video in a 1600x1600 parent gives a 1600x900 frame with 350 pixels above and
        // below.
        return new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }

    @Override
    protected void onDestroy() {
        stopPlayback();
        super.onDestroy();
    }

    /** Adds a new WebView on top of the video and loads the page in it. */
    public void createWebView() {
        // Only adds a view: an older WebView is not removed here, so a caller replacing one must
        // detach it itself. Each call makes a new client and a new bridge.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new AppWebViewClient(this));
        webView.setWebChromeClient(new VideoPosterChromeClient());
        webView.addJavascriptInterface(new JsBridge(this), "app");
        container.addView(webView);
        webView.loadUrl("https://content.example/app/index.html");
    }

    public C createPlayer() {
        // Not assigned here: the caller stores it in player and binds a surface before
        // startPlayback.
        C player = new C();
        player.addListener(new PlayerEventListener(this));
        return player;
    }

    /** Plays url on the player and starts the one time loop. */
    public void startPlayback(String url) {
        player.setUrl(url);
        player.I(Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST, true);
        player.A();
        // PlayTask calls stopPlayback first, which removes the previous loop task, so posting here
        // leaves a single loop.
        handler.post(new UiTask(0, this));
    }

    public void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
        }
        previewContainer.setVisibility(View.GONE);
        previewing = false;
        started = false;
        // A null token removes every callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public void sendEvent(String args) {
        // args is pasted unescaped, so it must already be a valid JavaScript argument list:
        // "'pv','error',100" becomes onEvent('pv','error',100).
        webView.evaluateJavascript("onEvent(" + args + ")", null);
    }

    /** The duration in seconds and the audio and text tracks' languages, as JSON. */
    public String mediaInfo() {
        JSONArray audio = new JSONArray();
        JSONArray text = new JSONArray();
        // Null tracks count as empty. Each audio or text group adds its first format's language,
        // and other types are skipped, so groups video, audio en, audio de, text en, text fr give
        // audio [en,de] and text [en,fr].
        for (Tracks.Group group : tracks == null ? Tracks.EMPTY.getGroups() : tracks.getGroups()) {
            if (group.getType() == androidx.media3.common.C.TRACK_TYPE_AUDIO) {
                audio.put(group.getTrackFormat(0).language);
            } else if (group.getType() == androidx.media3.common.C.TRACK_TYPE_TEXT) {
                text.put(group.getTrackFormat(0).language);
            }
        }
        // Needs a live player, since getDuration has no null check; milliseconds over 1000d give
        // seconds, so 10000 becomes 10.0.
        return "{\"duration\":" + player.getDuration() / 1000d + ",\"audio\":" + audio + ",\"text\":" + text + "}";
    }

    public void updateTracks(Tracks tracks) {
        this.tracks = tracks;
    }

    /** Selects the index-th track of a type (1 audio, 3 text); defaultTrackIndex turns text off. */
    public static void selectTrack(MainActivity activity, int type, int index) {
        C player = activity.player;
        Tracks tracks = activity.tracks;
        if (player == null || tracks == null) {
            return;
        }
        if (index == defaultTrackIndex) {
            if (type == androidx.media3.common.C.TRACK_TYPE_TEXT) {
                player.deselectText();
            }
            return;
        }
        // n counts only groups of the wanted type and is compared before it increments, while the
        // position i over all groups goes to the player. With groups video, audio, audio, text,
        // text, audio index 1 is group 2 and text index 1 is group 4; an index past the count
        // selects nothing.
        for (int i = 0, n = 0; i < tracks.getGroups().size(); i++) {
            if (tracks.getGroups().get(i).getType() == type && n++ == index) {
                player.selectTrack(i);
                return;
            }
        }
    }

    /** Stops playback and tells the page that the preview failed. */
    public static void reportError(MainActivity activity, int code) {
        activity.stopPlayback();
        activity.sendEvent("'pv','error'," + code);
    }
}
