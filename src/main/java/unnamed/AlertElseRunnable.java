/*
 * Runnable that, when run, asks AlertController to update the scroll indicators of the
 * controller's else__2 view, using the top and bottom views given at construction.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

public final class AlertElseRunnable implements Runnable {
    public final AlertController alertController;
    public final View topView;
    public final View bottomView;

    public AlertElseRunnable(AlertController alertController, View topView, View bottomView) {
        this.alertController = alertController;
        this.topView = topView;
        this.bottomView = bottomView;
    }

    @Override
    public final void run() {
        // else__2 is read when run() executes, not at construction, so the view the controller
        // holds at that moment is used.
        AlertController.manageScrollIndicators(this.alertController.else__2, this.topView, this.bottomView);
    }
}
