/*
 * Callback that receives one Activity and returns nothing.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCallback2 {
    void onActivity(Activity activity);
}
