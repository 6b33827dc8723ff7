package app.webview;

import D.L_2;

import android.app.UiModeManager;
import android.content.Context;
import android.webkit.JavascriptInterface;

import net.stmpro.mapflixx.MainActivity;

public final class JsBridge {
    public final MainActivity activity;

    public JsBridge(MainActivity activity) {
        this.activity = activity;
    }

    public static String resolveUrl(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("/")) {
            return "https://content.example" + path;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return null;
    }

    @JavascriptInterface
    public boolean touch() {
        Context context = activity;
        // Mode type 4 is the television mode; if UiModeManager is missing, the device is treated
        // as not a TV.
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService("uimode");
        // Not a TV and has a touchscreen
        return (uiModeManager == null || uiModeManager.getCurrentModeType() != 4)
            && context.getPackageManager().hasSystemFeature("android.hardware.touchscreen");
    }

    @JavascriptInterface
    public void aspect(int direct) {
        ViewTask aspect = new ViewTask(direct, 0, this);
        activity.runOnUiThread(aspect);
    }

    @JavascriptInterface
    public void exit() {
        BridgeAction exit = new BridgeAction(this, 1);
        activity.runOnUiThread(exit);
    }

    @JavascriptInterface
    public void play(String path) {
        String url = resolveUrl(path);
        if (url != null) {
            L_2 play = new L_2(this, url, 2);
            activity.runOnUiThread(play);
        }
    }

    @JavascriptInterface
    public void preview(String path, double left, double top, double width, double height) {
        String url = resolveUrl(path);
        if (url != null) {
            PreviewTask preview = new PreviewTask(this, url, left, top, width, height);
            activity.runOnUiThread(preview);
        }
    }

    @JavascriptInterface
    public void pause() {
        BridgeAction pause = new BridgeAction(this, 0);
        activity.runOnUiThread(pause);
    }

    @JavascriptInterface
    public void resume() {
        // Code 4 falls into BridgeAction's default branch, which resumes playback.
        BridgeAction resume = new BridgeAction(this, 4);
        activity.runOnUiThread(resume);
    }

    @JavascriptInterface
    public void previewStop() {
        BridgeAction previewStop = new BridgeAction(this, 3);
        activity.runOnUiThread(previewStop);
    }

    @JavascriptInterface
    public void stop() {
        BridgeAction stop = new BridgeAction(this, 2);
        activity.runOnUiThread(stop);
    }

    @JavascriptInterface
    public void seek(long ms) {
        SeekTask seek = new SeekTask(this, ms);
        activity.runOnUiThread(seek);
    }

    @JavascriptInterface
    public void track(int direct, int index) {
        // direct is passed through as the track type.
        TrackTask track = new TrackTask(this, direct, index);
        activity.runOnUiThread(track);
    }
}
