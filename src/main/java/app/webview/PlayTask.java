package app.webview;

import net.stmpro.mapflixx.MainActivity;

/**
 * Plays url on the main video surface, after stopping what plays; kind 2 is play.
 */
public final class PlayTask implements Runnable {
    public final JsBridge bridge;
    public final String url;
    public final int kind;

    public PlayTask(JsBridge bridge, String url, int kind) {
        this.bridge = bridge;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = bridge.activity;
        activity.stopPlayback();
        activity.player = activity.createPlayer();
        activity.player.G(activity.videoSurface);
        activity.startPlayback(url);
    }
}
