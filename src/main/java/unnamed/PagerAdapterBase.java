/*
 * FragmentStatePagerAdapter that asks subclasses for a LazyFragment per position, using the
 * manager of the LogGate passed in, and offers a hook after each update.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pager adapter that creates a LazyFragment per page in the given manager, and tells each page
 * whether it is the one shown through its user-visible hint.
 */
public abstract class PagerAdapterBase extends FragmentStatePagerAdapter {

    public PagerAdapterBase(LogGate gate) {
        super(gate.manager, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public abstract LazyFragment createFragment(int position);

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // The superclass commits its pending transaction here, so the no-argument hook sees
        // fragments already added or removed.
        super.finishUpdate(container);
        finishUpdate();
    }

    /**
     * Runs after each update's fragment transaction has been committed.
     */
    public void finishUpdate() {
    }
}
