/*
 * Base for bottom sheet dialog fragments. It builds a BottomSheetDialog with the fragment's theme
 * and a window that resizes for the soft keyboard, and it attaches a show listener bound to both
 * the fragment and the dialog. Subclasses supply the view through createBinding, whose root
 * becomes the fragment view, and then receive onPrepare followed by onReady.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base class for Bottom Sheet Fragment implementations.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_STATE = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        // Resize mode shrinks the window when the keyboard opens, so sheet content is not hidden
        // behind it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setOnShowListener(new BottomSheetShowListener(this, dialog));
        return dialog;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding itself is not stored here; only its root view is returned.
        return createBinding(inflater, container).getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // onPrepare always runs before onReady. Both are empty by default, so subclasses override
        // only the hooks they need.
        onPrepare();
        onReady();
    }

    public void onPrepare() {
    }

    public void onReady() {
    }

    public abstract ViewBinding createBinding(
            LayoutInflater inflater,
            ViewGroup container);
}
