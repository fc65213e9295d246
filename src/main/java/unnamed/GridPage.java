/*
 * Inflates the category layout and hands its binding to the host VodActivity when the view is
 * created. The activity is asked to start loading only when the page is first shown.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixtevex.android.tv.ui.activity.VodActivity;

/**
 * The category page of VodActivity: the grid and progress of fragment_vod (VodFragmentBinding),
 * loaded once it shows. TaskRunnable2 kind 10 moves its grid back to its first row.
 */
public final class GridPage extends LazyBindingFragment {
    public VodFragmentBinding binding;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // requireActivity throws if the page is not attached, and the cast fails unless the host
        // is a VodActivity.
        binding = VodFragmentBinding.inflate(inflater, container);
        ((VodActivity) requireActivity()).bind(binding);
        return binding;
    }

    @Override
    public void lazyLoad() {
        ((VodActivity) requireActivity()).start();
    }
}
