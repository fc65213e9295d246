/*
 * Carries two handles beside the frame layout: the posted show task to cancel and the open dialog.
 * Both stay null until set from outside.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view shown in a dialog of 80% of the screen (TaskRunnable2 kind 1). pendingTask is the posted
 * show task, cancelled once the dialog is up; dialogHolder is the dialog while it is open.
 */
public class PopupView extends FrameLayout {
    public ConfirmDialogHolder dialogHolder;
    public Runnable pendingTask;

    public PopupView(Context context) {
        super(context);
    }
}
