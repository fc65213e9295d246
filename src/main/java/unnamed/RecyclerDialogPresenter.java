/*
 * Shows a list of choices in an AlertDialog and hands the picked item to the hosting activity. The
 * constructor inflates a CustomRecyclerView as the dialog's content and creates a DohAdapter that
 * calls back into setDoh. show() attaches the adapter and opens the dialog, and setDoh forwards
 * the item and closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

import java.util.Objects;

public final class RecyclerDialogPresenter implements DohAdapter.Callback {

    public final Bridge activity;
    public final AlertDialog dialog;
    public final DialogRecyclerBinding binding;
    public final DohAdapter adapter;


    public final void show() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new SpacingDecoration(1, 16));
        binding.recyclerView.post(new SwitchRunnable(this, 27));
        // With no items the dialog is not shown at all. Width is 40% of the screen, so 1920 pixels
        // gives 768, and the background is not dimmed.
        if (adapter.getCount() != 0) {
            final Window w = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = w.getAttributes();
            layoutParams.width = (int) (0.4f * Dimens.getScreenWidth());
            w.setAttributes(layoutParams);
            w.setDimAmount(0.0f);
            dialog.show();
        }
    }


    public RecyclerDialogPresenter(final Activity context) {
        // The activity must implement Bridge, otherwise this cast throws ClassCastException.
        this.activity = (Bridge) context;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_doh, null, false);
        Objects.requireNonNull(view, "rootView");
        CustomRecyclerView recyclerView = (CustomRecyclerView) view;
        binding = new DialogRecyclerBinding(recyclerView, recyclerView, 0);
        this.dialog = new AlertDialogBuilder(context, 0).setView(binding.getRoot()).create();
        this.adapter = new DohAdapter(this);
    }

    /** The chosen server goes to the activity, and the dialog closes. */
    @Override
    public final void setDoh(BridgeMessage item) {
        activity.handle(item);
        dialog.dismiss();
    }
}
