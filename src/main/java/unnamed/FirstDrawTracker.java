/*
 * Watches activities passed to onActivity until the first time one of their windows draws, then
 * records that in AppStartState and stops watching. Each new activity gets one OnDrawListener on
 * its decor view. On a draw, the listener hands a runnable to BitmapSizer.post, which sets
 * firstDrawn and firstDrawDone, removes that listener and empties the seen set.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class FirstDrawTracker implements ActivityCallback2 {
    public volatile boolean firstDrawDone;
    /**
     * Weak-keyed set: an activity reported again gets no second listener, and finished activities
     * are not kept alive by it.
     */
    public final Set<Activity> seenActivities = Collections.newSetFromMap(new WeakHashMap());

    @Override // unnamed.ActivityCallback2
    public final void onActivity(Activity activity) {
        // Once firstDrawDone is set, later activities are ignored; add returning false skips
        // activities that already have a listener.
        if (!this.firstDrawDone && this.seenActivities.add(activity)) {
            View decorView = activity.getWindow().getDecorView();
            decorView.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
                @Override // android.view.ViewTreeObserver.OnDrawListener
                public final void onDraw() {
                    ViewTreeObserver.OnDrawListener drawListener = this;
                    // Listener removal happens in this runnable, not directly in onDraw;
                    // ViewTreeObserver rejects removing an OnDrawListener while draw listeners are
                    // being dispatched.
                    BitmapSizer.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            AppStartState startState = AppStartState.getInstance();
                            BitmapSizer.checkMainThread();
                            startState.firstDrawn.set(true);
                            FirstDrawTracker.this.firstDrawDone = true;
                            decorView.getViewTreeObserver().removeOnDrawListener(drawListener);
                            FirstDrawTracker.this.seenActivities.clear();
                        }
                    });
                }
            });
        }
    }
}
