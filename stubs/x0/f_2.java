// Stand-in for the list library's fast scroller (shrunk name x0.f_2): its show and hide animator.
package x0;

import android.animation.ValueAnimator;

public final class f_2 {
    public final ValueAnimator u = ValueAnimator.ofFloat(0f, 1f);
    /** 0 hidden, 1 fading in, 2 shown, 3 fading out. */
    public int v;
}
