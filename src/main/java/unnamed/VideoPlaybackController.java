/*
 * Callback for the meal-list request that forwards both outcomes through App.post, wrapping itself
 * and the payload in a runnable picked by an int kind.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

/**
 * The answer to VideoActivity's request for the VIP meal list (UserService.fetchGroups): the list
 * opens the meal dialog on the main thread (DispatchRunnable kind 25), a failure shows why and
 * closes the screen (TaskDispatcher kind 24).
 */
public final class VideoPlaybackController extends AdData {
    public final VideoActivity activity;

    public VideoPlaybackController(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String packageList) {
        // Handled by the posted runnable, not inline, and this controller goes with it so the
        // runnable can reach the activity.
        App.post(new DispatchRunnable(this, packageList, 25));
    }

    @Override
    public void onFailure(String errorMsg) {
        App.post(new TaskDispatcher(this, errorMsg, 24));
    }
}
