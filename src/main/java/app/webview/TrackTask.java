/*
 * Posted by JsBridge.track, it forwards the page's track type and index unchanged to
 * MainActivity.selectTrack on the UI thread, with no range check here.
 */
package app.webview;

import net.stmpro.mapflixx.MainActivity;

public final class TrackTask implements Runnable {
    public final JsBridge bridge;
    public final int trackType;
    public final int trackIndex;

    public TrackTask(JsBridge bridge, int trackType, int trackIndex) {
        this.bridge = bridge;
        this.trackType = trackType;
        this.trackIndex = trackIndex;
    }

    @Override
    public final void run() {
        MainActivity.selectTrack(bridge.activity, trackType, trackIndex);
    }
}
