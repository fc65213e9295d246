package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VideoKeyListener implements View.OnKeyListener {
    public final VideoActivity activity;
    public final int targetIndex;

    public VideoKeyListener(VideoActivity videoActivity, int i) {
        this.activity = videoActivity;
        this.targetIndex = i;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Key code 20 is KEYCODE_DPAD_DOWN and action 0 is ACTION_DOWN. When findViewByPosition returns a
        // view for targetIndex - 1, that view takes focus and the key is consumed.
        if (i == 20 && keyEvent.getAction() == 0) {
            VideoActivity videoActivity = this.activity;
            int i2 = VideoActivity.stateCode;
            View child = videoActivity.getRecyclerView().getLayoutManager().findViewByPosition(this.targetIndex - 1);
            if (child != null) {
                return child.requestFocus();
            }
        }
        // Otherwise default key handling runs.
        return false;
    }
}
