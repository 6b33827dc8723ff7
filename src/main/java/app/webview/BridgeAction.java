/*
 * Runs one JsBridge command on the UI thread, chosen by its action code: 0 pauses, 1 finishes the
 * activity, 2 stops playback, 3 stops only a preview, and any other code resumes.
 */
package app.webview;

import androidx.media3.common.Player;

import t.C;

public final class BridgeAction implements Runnable {
    public final int action;
    public final JsBridge bridge;

    public BridgeAction(JsBridge bridge, int action) {
        this.action = action;
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        switch (action) {
        case 0: // Pause
            C player = bridge.activity.player;
            // Pause and resume differ only in the flag passed to I, and both do nothing when there
            // is no player.
            if (player != null) {
                player.L();
                player.I(Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST, false);
            }
            break;
        case 1: // Exit
            bridge.activity.finish();
            break;
        case 2: // Stop
            bridge.activity.stopPlayback();
            break;
        case 3: // PrevStop
            // A previewStop that arrives during non-preview playback is ignored, because this
            // branch acts only while previewing.
            if (bridge.activity.previewing) {
                bridge.activity.stopPlayback();
            }
            break;
        default: // Resume
            C player2 = bridge.activity.player;
            if (player2 != null) {
                player2.L();
                player2.I(Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST, true);
            }
            break;
        }
    }
}
