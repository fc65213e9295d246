/*
 * Ties the fragment lifecycle to hooks: the view comes from createBinding, initViews runs with
 * paused cleared, pause and resume drive the ticker, and view and fragment teardown call
 * stopUpdates and release. Subclasses overriding the ticker hooks should call super to keep paused
 * accurate.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page built from a FragmentBinding: createBinding makes the view, initViews runs once it exists.
 * Its timed updates pause with the fragment (pauseTicker, paused), resume with it (resumeTicker),
 * stop when its view goes (stopUpdates) and end with it (release).
 */
public abstract class BaseFragment extends LazyFragment {
    public boolean paused;

    public abstract FragmentBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createBinding(inflater, container).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        paused = false;
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment that was paused resumes its ticker, so the first onResume after
        // onViewCreated skips resumeTicker.
        if (paused) resumeTicker();
    }

    @Override
    public void onPause() {
        pauseTicker();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // stopUpdates runs before super, while the view still exists.
        stopUpdates();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    public void resumeTicker() {
        paused = false;
    }

    public void pauseTicker() {
        paused = true;
    }

    public void stopUpdates() {
    }

    public void release() {
    }
}
