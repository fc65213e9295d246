/*
 * Picks one of two long-click actions on a Video1Activity by switchIndex; any nonzero index seeks
 * playback to position 0. Every path that acts returns true, which consumes the click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.Video1Activity;

public final class VideoLongClickListener implements View.OnLongClickListener {
    public final int switchIndex;
    public final Video1Activity target;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        boolean handled = true;
        // Case 0 opens the current stream in an external player. Returning false while
        // runner.isEmpty() holds lets the long click fall through.
        switch (switchIndex) {
            case 0:
                Video1Activity videoActivity = target;
                if (videoActivity.runner.isEmpty()) {
                    return false;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                // 268435456 is FLAG_ACTIVITY_NEW_TASK and 1 is FLAG_GRANT_READ_URI_PERMISSION,
                // which lets the receiving activity read the stream URI.
                intent.addFlags(268435456);
                intent.addFlags(1);
                // handled is still true here, so return_result is sent as true; position is the
                // runner's position cast to int.
                intent.putExtra("return_result", handled);
                intent.putExtra("headers", videoActivity.runner.headerArray());
                intent.putExtra("position", (int) videoActivity.runner.position());
                intent.putExtra("title", videoActivity.playerHolder.helper.permit.getText());
                intent.setDataAndType(videoActivity.runner.uri(), "video/*");
                // The intent goes through WindowHelper.wrapIntent first, and the result returns to
                // the activity under request code 1001.
                videoActivity.startActivityForResult(WindowHelper.wrapIntent(intent), 1001);
                break;
            default:
                Video1Activity videoActivity2 = target;
                int kernel = Video1Activity.kernel;
                videoActivity2.seekTo(0L);
                break;
        }
        return handled;
    }

    public VideoLongClickListener(Video1Activity video1Activity, int index) {
        this.switchIndex = index;
        this.target = video1Activity;
    }
}
