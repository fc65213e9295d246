/*
 * Runnable that hides the splash video when it is still visible but no longer playing, and shows
 * the static splash drawable as the splash layout background instead. In any other state it
 * changes nothing.
 */
package unnamed;

import android.view.View;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

public final class SplashHideRunnable implements Runnable {
    public final HomeActivity activity;

    public SplashHideRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.binding.splashVideo.getVisibility() == View.VISIBLE && !this.activity.binding.splashVideo.isPlaying()) {
            this.activity.binding.splashVideo.setVisibility(View.GONE);
            this.activity.binding.splashLayout.setBackgroundResource(R.drawable.ic_app_splash);
        }
    }
}
