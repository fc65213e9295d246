/*
 * Fragment base that mirrors lifecycle events into the int state field through an observer
 * registered in the constructor, so state is tracked from the first ON_CREATE. It also keeps the
 * created view and the last pager visibility hint, and casts the host activity to ActivityContext
 * for subclasses.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Fragment base of the app's pages. state follows the fragment's lifecycle (7 once resumed, as
 * Fragment counts it), userVisibleHint the last visibility a pager gave, rootView the created view.
 */
public abstract class LazyFragment extends Fragment {
    public static final int CREATED = 1;
    public static final int ACTIVITY_CREATED = 4;
    public static final int STARTED = 5;
    public static final int RESUMED = 7;

    /**
     * -1 until the first lifecycle event arrives; ON_DESTROY later sets it to 0.
     */
    public int state = -1;
    public boolean userVisibleHint = true;
    public View rootView;

    public LazyFragment() {
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                switch (event) {
                    case ON_CREATE: state = CREATED; break;
                    case ON_START: state = STARTED; break;
                    case ON_RESUME: state = RESUMED; break;
                    case ON_PAUSE: state = STARTED; break;
                    // Stopping drops to 4, below STARTED. A test such as state >= STARTED is
                    // therefore false while stopped and true again after ON_START.
                    case ON_STOP: state = ACTIVITY_CREATED; break;
                    case ON_DESTROY: state = 0; break;
                    default: break;
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleHint = isVisibleToUser;
    }

    /**
     * Returns null while detached, and the cast throws ClassCastException if the host is not an
     * ActivityContext. requireHostActivity throws IllegalStateException in place of returning
     * null.
     */
    public ActivityContext getHostActivity() {
        return (ActivityContext) getActivity();
    }

    public ActivityContext requireHostActivity() {
        return (ActivityContext) requireActivity();
    }
}
