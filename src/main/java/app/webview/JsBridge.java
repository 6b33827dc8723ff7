/*
 * Exposes methods to the page's JavaScript through @JavascriptInterface. WebView calls them on a
 * background thread, so every command except touch is wrapped in a Runnable and posted with
 * runOnUiThread. Numeric codes pick the work: BridgeAction takes 0 to 4 and ViewTask takes kind 0.
 * play and preview first pass the page's path through resolveUrl and drop the call when it returns
 * null.
 */
package app.webview;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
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
        // If UiModeManager is missing, the device is treated as not a TV.
        UiModeManager uiModeManager = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
        // Not a TV and has a touchscreen
        return (uiModeManager == null || uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION)
            && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }

    @JavascriptInterface
    public void aspect(int mode) {
        // The mode becomes ViewTask's arg, and kind 0 selects the resize branch.
        activity.runOnUiThread(new ViewTask(mode, 0, this));
    }

    @JavascriptInterface
    public void exit() {
        activity.runOnUiThread(new BridgeAction(this, 1));
    }

    @JavascriptInterface
    public void play(String path) {
        String url = resolveUrl(path);
        if (url != null) {
            activity.runOnUiThread(new PlayTask(this, url, 2));
        }
    }

    @JavascriptInterface
    public void preview(String path, double left, double top, double width, double height) {
        String url = resolveUrl(path);
        if (url != null) {
            activity.runOnUiThread(new PreviewTask(this, url, left, top, width, height));
        }
    }

    @JavascriptInterface
    public void pause() {
        activity.runOnUiThread(new BridgeAction(this, 0));
    }

    @JavascriptInterface
    public void resume() {
        // Code 4 falls into BridgeAction's default branch, which resumes.
        activity.runOnUiThread(new BridgeAction(this, 4));
    }

    @JavascriptInterface
    public void previewStop() {
        activity.runOnUiThread(new BridgeAction(this, 3));
    }

    @JavascriptInterface
    public void stop() {
        activity.runOnUiThread(new BridgeAction(this, 2));
    }

    @JavascriptInterface
    public void seek(long ms) {
        activity.runOnUiThread(new SeekTask(this, ms));
    }

    @JavascriptInterface
    public void track(int type, int index) {
        activity.runOnUiThread(new TrackTask(this, type, index));
    }
}
