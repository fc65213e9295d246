/*
 * Builds a vertical CustomRecyclerView with a LiveChannelAdapter that shows its action icons, and
 * shows it inside an AlertDialog on demand. show must run before onChosen, because onChosen
 * dismisses the dialog that show creates. A choice closes the dialog and posts a LiveActionRunner
 * of kind 1 to act on it.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

/**
 * The live source list of the live screen: the config's lives (LiveChannelAdapter) with their boot
 * and pass icons. DispatchRunnable5 kind 4 moves its focus to the current live's row in
 * AdController's list; a chosen live is read by the screen (LiveActionRunner kind 1).
 */
public final class LivePanel extends ChannelListener {
    public final Binding binding;
    public final LiveActivity activity;
    public AlertDialog dialog;

    public LivePanel(LiveActivity activity) {
        this.activity = activity;
        CustomRecyclerView list = new CustomRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LiveChannelAdapter(this);
        adapter.showActions = true;
        list.setAdapter(adapter);
        this.binding = new Binding(list);
    }

    public void show() {
        // A new dialog is built on every show call, with the same list view as its content.
        dialog = new AlertDialogBuilder(activity, 0).setView(binding.firstView).create();
        dialog.show();
        // Posted, so the focus move runs after the list has been attached and laid out inside the
        // dialog.
        binding.firstView.post(new DispatchRunnable5(this, 4));
    }

    /** After a row made its live the current one (ItemClickListener kind 6). */
    public void onChosen() {
        dialog.dismiss();
        // Posted and not run inline, so the screen acts only after the dismiss call has returned.
        App.post(new LiveActionRunner(activity, 1));
    }

    public static final class Binding {
        public final CustomRecyclerView firstView;

        public Binding(CustomRecyclerView firstView) {
            this.firstView = firstView;
        }
    }
}
