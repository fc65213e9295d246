/*
 * Relays a request's outcome to Video1Activity. Each result is posted through App.post as a task
 * holding this callback and the response or error text. It is dropped if the activity is already
 * destroyed or finishing.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.Video1Activity;

public final class Video1ActivityCallback extends AdData {
    public final Video1Activity activity;

    public Video1ActivityCallback(Video1Activity video1Activity) {
        this.activity = video1Activity;
    }

    @Override
    public final void onSuccess(String textureViewContainer) {
        if (this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }
        App.post(new TaskDispatcher(this, textureViewContainer, 20));
    }

    @Override
    public final void onFailure(String str) {
        if (this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }
        App.post(new RegionTask(this, str, 22));
    }
}
