/*
 * Runs the animations of several views as one group and tells an optional GroupListener when the
 * group starts and ends. Entries are added as ViewState objects while the group is idle, and
 * start2 gives each one the shared delay, interpolator and callback before starting its view's
 * animator. The callback counts end events against the list size, so onEnd fires once and running
 * is cleared, and it fires onStart only for the first start of a run.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimatorGroup {
    public Interpolator interpolator;
    public GroupListener listener;
    public boolean running;
    /**
     * -1 means unset, since only values of zero or more are applied, so 0 is passed on as an
     * explicit delay.
     */
    public long startDelay = -1;
    public final androidx.core.view.ViewPropertyAnimatorListenerAdapter callback = new androidx.core.view.ViewPropertyAnimatorListenerAdapter() {
        public boolean ensure = false;
        public int invoke = 0;

        @Override
        public final void onAnimationEnd(View view) {
            this.invoke++;
            AnimatorGroup animatorGroup = AnimatorGroup.this;
            // Ends are counted across all views, so with three entries onEnd fires on the third
            // end.
            if (this.invoke == animatorGroup.animators.size()) {
                GroupListener groupListener = animatorGroup.listener;
                if (groupListener != null) {
                    groupListener.onEnd();
                }
                // Resetting both counters lets the next run count from zero and report onStart
                // again.
                this.invoke = 0;
                this.ensure = false;
                animatorGroup.running = false;
            }
        }

        @Override
        public final void onAnimationStart(View view) {
            if (this.ensure) {
                return;
            }
            this.ensure = true;
            GroupListener groupListener = AnimatorGroup.this.listener;
            if (groupListener != null) {
                groupListener.onStart();
            }
        }
    };
    public final ArrayList<ViewState> animators = new ArrayList<>();

    public final void start2() {
        if (this.running) {
            return;
        }
        Iterator<ViewState> it = this.animators.iterator();
        while (it.hasNext()) {
            ViewState next = it.next();
            long delay = this.startDelay;
            if (delay >= 0) {
                next.setStartDelay(delay);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                View view = next.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            // The callback is attached only when a listener exists at start time.
            if (this.listener != null) {
                next.setListener(this.callback);
            }
            View view2 = next.viewRef.get();
            if (view2 != null) {
                view2.animate().start();
            }
        }
        this.running = true;
    }

    public final void cancel() {
        if (this.running) {
            Iterator<ViewState> it = this.animators.iterator();
            while (it.hasNext()) {
                it.next().reset();
            }
            this.running = false;
        }
    }

    /**
     * Entries added while running are dropped, and this is returned either way so calls can be
     * chained.
     */
    public final AnimatorGroup add(ViewState u) {
        if (!this.running) {
            this.animators.add(u);
        }
        return this;
    }
}
