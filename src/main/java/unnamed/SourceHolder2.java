/*
 * Two members: the activity to work from, and an int step for paging.
 */
package unnamed;

import android.app.Activity;

/** The screen a video is opened from (VideoLaunchAction) and whose page ActionClickListener's last kind moves. */
public interface SourceHolder2 {
    Activity getSite();

    void cipher(int step);
}
