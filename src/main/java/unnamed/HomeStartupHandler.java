/*
 * Handles the two startup outcomes of HomeActivity, which it holds together with an optional URL.
 * onError may first offer a restore dialog, then clears the loading view of whichever home
 * fragment variant NullChecks.runner() selects, replaces the activity's detail, toasts the message
 * and clears the activity's starting flag. onSuccess hands the launch intent to device(), starts
 * DelayedAction, calls matrix() and toasts the URL when it is non-empty.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import java.util.Objects;

/**
 * Startup callbacks for HomeActivity. onSuccess passes the launch intent on and starts background
 * work. onError ends the loading state and shows the given message.
 */
public final class HomeStartupHandler extends AdData {
    public final HomeActivity activity;
    public final String url;

    @Override
    public final void onError(String message) {
        // The restore dialog appears only when no message was given and the database file already
        // exists; if either condition fails, it is skipped.
        if (TextUtils.isEmpty(message) && AppDatabase.getDatabaseFile().exists()) {
            HomeActivity activity = this.activity;
            int helper = HomeActivity.helper;
            Objects.requireNonNull(activity);
            RestoreDialog dialog = new RestoreDialog(activity);
            dialog.dialog.getWindow().setDimAmount(0.0F);
            dialog.dialog.show();
            ((TextView) dialog.binding.manager).setOnClickListener(new ClickListenerC(dialog, 13));
            ((TextView) dialog.binding.active).setOnClickListener(new ActionClickListener(dialog, 15));
        }

        ProgressLayout progress;
        // Values 3, 4 and 5 each pick a fragment variant, and a null fragment means no loading
        // view is changed; any other value falls through to the filter fragment.
        if (NullChecks.runner() == 3) {
            SimpleHomeFragment fragment = this.activity.finder();
            if (fragment != null) {
                progress = fragment.binding.progressLayout;
                progress.showContent();
            }
        } else if (NullChecks.runner() == 4) {
            SecondHomeFragment fragment = this.activity.engine();
            if (fragment != null) {
                progress = fragment.stream.record;
                progress.showContent();
            }
        } else if (NullChecks.runner() == 5) {
            ThirdHomeFragment fragment = this.activity.digest();
            if (fragment != null) {
                progress = fragment.stream.invoke;
                progress.showContent();
            }
        } else if (!this.activity.filter().walker) {
            App.postDelayed(new DispatchRunnable3(this, 25), 1000L);
        } else {
            progress = this.activity.filter().stream.loading;
            progress.showContent();
        }

        // These steps run on every branch, including when no fragment was found.
        this.activity.detail = new DetailData();
        ToastLogger.showToast(message);
        this.activity.starting = false;
    }

    @Override
    public final void onSuccess() {
        HomeActivity activity = this.activity;
        Intent intent = activity.getIntent();
        int helper = HomeActivity.helper;
        activity.device(intent);
        DelayedAction.start();
        this.activity.matrix();
        if (!TextUtils.isEmpty(this.url)) {
            ToastLogger.showToast(this.url);
        }

    }

    public HomeStartupHandler(HomeActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
}
