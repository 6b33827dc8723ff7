/*
 * Runs on the UI thread and passes the page's millisecond value to the player's h together with
 * n(); nothing happens when there is no player.
 */
package app.webview;

import t.C;

public final class SeekTask implements Runnable {
    public final JsBridge bridge;
    public final long position;

    public SeekTask(JsBridge bridge, long position) {
        this.bridge = bridge;
        this.position = position;
    }

    @Override
    public final void run() {
        C player = bridge.activity.player;
        if (player != null) {
            player.h(player.n(), position);
        }
    }
}
