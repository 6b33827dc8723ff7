/*
 * Runs one of three UI-thread jobs chosen by kind. Kind 0 sets the video frame's resize mode from
 * arg, kind 1 passes arg to an audio focus listener, and any other kind logs through the C field
 * of an H_2 source. The first constructor takes arg before kind; the second always sets kind to 2.
 */
package app.webview;

import androidx.media3.ui.AspectRatioFrameLayout;

import t.H_2;

public final class ViewTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;

    public ViewTask(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: // Resize
                AspectRatioFrameLayout videoFrame = ((JsBridge) target).activity.videoFrame;
                // arg 1 zooms and 2 fills; any other value, including 0 or a negative number,
                // fits.
                videoFrame.setResizeMode(arg == 1
                    ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    : arg == 2
                        ? AspectRatioFrameLayout.RESIZE_MODE_FILL
                        : AspectRatioFrameLayout.RESIZE_MODE_FIT
                );
                break;
            case 1: // AudioFocus
                // arg is handed on unchanged as the focus-change value to the listener held in the
                // target's b field.
                n.b_2 audioChangeListener = (n.b_2) target;
                audioChangeListener.b.onAudioFocusChange(arg);
                break;
            default:
                H_2 source = (H_2) target;
                u.d_2 eventLogger = source.C;
                int groupId = source.g[arg].a.h;
                eventLogger.J(eventLogger.I(), 1033, new u.b_2(2));
                break;
        }
    }

    public ViewTask(H_2 target, int arg, boolean flag) {
        this.kind = 2;
        this.target = target;
        this.arg = arg;
    }
}
