/*
 * Turns ConfigStore's two outcomes into work on the home screen held in this$0: a stored config
 * schedules HomeActivity$PreviewTask, and a rejected one builds and shows the reset dialog.
 */
package com.ixtevex.android.tv.ui.activity;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

import unnamed.ActionClickListener;
import unnamed.AdData;
import unnamed.DispatchRunnable6;
import unnamed.NotifyDialog;

/**
 * Hears ConfigStore: a stored backend config closes the preview and then opens the notice card; a
 * rejected one offers to clear the backend addresses and load again.
 */
public final class HomeActivity$Callback extends AdData {
    public final HomeActivity this$0;

    public HomeActivity$Callback(HomeActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public final void onSuccess() {
        // The preview task gets the same home that this callback was built with.
        HomeActivity$PreviewTask preview = new HomeActivity$PreviewTask(this$0);
        // It is posted through App rather than run here; kind 22 makes DispatchRunnable6 close the
        // preview.
        App.post(new DispatchRunnable6(preview, 22));
    }

    @Override
    public final void onError(String message) {
        // A finishing activity can no longer host a dialog window, so the offer to reset is
        // dropped once the home is closing.
        if (this$0.isFinishing()) return;
        NotifyDialog dialog = new NotifyDialog(this$0, new HomeActivity$Callback$NotifyListener(this));
        dialog.binding.title.setText(R.string.home_reset_title);
        dialog.binding.text.setText(R.string.home_reset_text);
        // Kind 12 is the reset action: it clears the addresses and starts the load again through
        // the home's layout().
        dialog.binding.positive.setOnClickListener(new ActionClickListener(dialog, 12));
        // Dismissing only closes the dialog: the addresses stay as they are and nothing is loaded
        // again.
        dialog.binding.negative.setOnClickListener(v -> dialog.dialog.dismiss());
        dialog.dialog.show();
    }
}
