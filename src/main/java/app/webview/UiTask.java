/*
 * Runs one of several UI-thread jobs chosen by kind, with target cast to the type that kind
 * expects, so a target of the wrong type throws ClassCastException. Kind 0 is a repeating timer
 * that sends the playback position and media info to the page through sendEvent. Kind 2 drives an
 * animator on x0.f_2 according to its state field v, and kind 3 works through the pending lists of
 * a RecyclerView's item animator. Kind 1, and every kind above 3, makes a single call on its
 * target.
 */
package app.webview;

import A0.D_2;

import H.m_2;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import net.stmpro.mapflixx.MainActivity;

import x0.s_2;

public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: // TimeLoop
                MainActivity activity = (MainActivity) target;
                // While a player exists, the task reposts itself every 500 ms. Once player is null
                // it returns without reposting, so the loop ends until something posts it again.
                if (activity.player != null) {
                    // o() is divided by 1000d to give seconds as a double, so 12345 becomes
                    // 12.345. Ticks before started are skipped but still keep the loop alive.
                    if (activity.started) {
                        activity.sendEvent("'time'," + activity.player.o() / 1000d + "," + activity.mediaInfo());
                    }
                    activity.handler.postDelayed(this, 500);
                }
                break;
            // Kind 1 only calls b on its m_2 target.
            case 1:
                ((m_2) target).b();
                break;
            case 2: // Fade out
                x0.f_2 scroller = (x0.f_2) target;
                ValueAnimator animator = scroller.u;
                // Only states 1 and 2 act: state 1 cancels the running animator and then falls
                // through to state 2's steps, and any other state leaves the animator alone.
                switch (scroller.v) {
                    case 1:
                        animator.cancel();
                        // falls through
                    case 2:
                        // Setting v to 3 first means a repeated post finds neither 1 nor 2 and
                        // does nothing.
                        scroller.v = 3;
                        // The ramp starts from the current animated value so it continues without
                        // a jump, for example from 0.8 down to 0 over 500 ms.
                        animator.setFloatValues((float) animator.getAnimatedValue(), 0f);
                        animator.setDuration(500);
                        animator.start();
                }
                break;
            case 3: // RunPendingAnimations
                s_2 itemAnimator = ((RecyclerView) target).E;
                if (itemAnimator != null) {
                    x0.b_2 defaultAnimator = (x0.b_2) itemAnimator;
                    ArrayList additions = defaultAnimator.e;
                    ArrayList changes = defaultAnimator.i;
                    ArrayList moves = defaultAnimator.k;
                    ArrayList removals = defaultAnimator.j;
                    // All four emptiness flags are read before any pending list is cleared, and
                    // later sections still consult them.
                    boolean additionsAreEmpty = additions.isEmpty();
                    boolean removalsAreEmpty = defaultAnimator.g.isEmpty();
                    boolean movesAreEmpty = defaultAnimator.h.isEmpty();
                    boolean changesAreEmpty = defaultAnimator.f.isEmpty();
                    if (!additionsAreEmpty || !removalsAreEmpty || !changesAreEmpty || !movesAreEmpty) {
                        for (Object m : additions) {
                            m.getClass();
                            throw new ClassCastException();
                        }
                        additions.clear();
                        if (!removalsAreEmpty) {
                            ArrayList removing = new ArrayList<>();
                            removing.addAll(defaultAnimator.g);
                            removals.add(removing);
                            defaultAnimator.g.clear();
                            if (!additionsAreEmpty) {
                                D_2.h(removing.get(0));
                                throw null;
                            }
                            for (Object holder : removing) {
                                D_2.h(holder);
                                throw null;
                            }
                            removing.clear();
                            removals.remove(removing);
                        }
                        if (!movesAreEmpty) {
                            ArrayList moving = new ArrayList<>();
                            moving.addAll(defaultAnimator.h);
                            moves.add(moving);
                            defaultAnimator.h.clear();
                            if (!additionsAreEmpty) {
                                D_2.h(moving.get(0));
                                throw null;
                            }
                            if (moving.size() > 0) {
                                D_2.h(moving.get(0));
                                throw null;
                            }
                            moving.clear();
                            moves.remove(moving);
                        }
                        if (!changesAreEmpty) {
                            ArrayList changing = new ArrayList<>();
                            changing.addAll(defaultAnimator.f);
                            changes.add(changing);
                            defaultAnimator.f.clear();
                            if (!additionsAreEmpty || !removalsAreEmpty || !movesAreEmpty) {
                                changing.get(0).getClass();
                                throw new ClassCastException();
                            }
                            for (Object holder : changing) {
                                holder.getClass();
                                throw new ClassCastException();
                            }
                            changing.clear();
                            changes.remove(changing);
                        }
                    }
                }
                break;
            // Every kind above 3 casts the target to StaggeredGridLayoutManager and calls K.
            default:
                ((StaggeredGridLayoutManager) target).K();
                break;
        }
    }
}
