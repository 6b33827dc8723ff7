/*
 * Starts a preview on the UI thread in a box laid over the WebView. The box's position and size
 * are given as fractions of the WebView's current width and height. Any playback is stopped, a
 * player is made if none exists, and the activity is marked as previewing with the URL before
 * playback starts.
 */
package app.webview;

import android.view.View;
import android.widget.FrameLayout;

import net.stmpro.mapflixx.MainActivity;

public final class PreviewTask implements Runnable {
    public final JsBridge bridge;
    public final String url;
    public final double left;
    public final double top;
    public final double widthRatio;
    public final double heightRatio;

    public PreviewTask(JsBridge bridge, String url, double left, double top, double widthRatio, double heightRatio) {
        this.bridge = bridge;
        this.url = url;
        this.left = left;
        this.top = top;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    @Override
    public final void run() {
        MainActivity activity = bridge.activity;
        activity.stopPlayback();
        if (activity.player == null) {
            activity.player = activity.createPlayer();
        }
        // For example, a 1920×1080 view with left 0.5, top 0.25 and both ratios 0.25 gives a
        // 480×270 box at margins 960 and 270.
        int width = activity.webView.getWidth();
        int height = activity.webView.getHeight();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            (int) Math.round(widthRatio * width),
            (int) Math.round(heightRatio * height)
        );
        lp.leftMargin = (int) Math.round(left * width);
        lp.topMargin = (int) Math.round(top * height);
        activity.previewContainer.setLayoutParams(lp);
        activity.previewContainer.setVisibility(View.VISIBLE);
        // These fields are set before startPlayback so that PlayerEventListener reports READY as
        // 'pv','ok' with this URL instead of as 'meta'.
        activity.previewing = true;
        activity.previewUrl = url;
        activity.player.G(activity.previewSurface);
        activity.startPlayback(url);
    }
}
