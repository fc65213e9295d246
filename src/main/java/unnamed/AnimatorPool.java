/*
 * Abstract base for animator pools: the constructor fills a raw list with one empty holder per
 * requested window, and subclasses define start, stop, attach, release, reset and cancel.
 */
package unnamed;

import android.animation.Animator;

import java.util.ArrayList;

public abstract class AnimatorPool<T extends Animator> {

	public final ArrayList pool;
	public AnimatorListener listener;

	public AnimatorPool(int windowNum) {

		pool = new ArrayList();

		AnimatorHolders.AnimatorHolder holder;
		// A windowNum of zero or less leaves the pool empty.
		for (int i = 0; i < windowNum; i++) {
			holder = new AnimatorHolders.AnimatorHolder();
			pool.add(holder);
		}
	}

	public abstract void start();

	public abstract void stop();

	public abstract void attachTo(AnimationTarget target);

	public abstract void release();

	public abstract void reset();

	public abstract void cancel();
}
