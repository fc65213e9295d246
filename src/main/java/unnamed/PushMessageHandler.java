/*
 * Routes URLs with the scheme "push". rewrite opens the rest of the URL in VideoActivity from the
 * current activity, if there is one, waits 500 ms and returns an empty string.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class PushMessageHandler implements UrlRouter.UrlHandler {
  @Override
  public final void initialize() {}
  
  @Override
  public final boolean matches(String scheme, String url) {
    return "push".equals(scheme);
  }
  
  @Override
  public final String rewrite(String url) {
    Activity activity = App.instance.activity;
    if (activity != null)
      VideoActivity.openUrl(activity, url.substring(7), true); 
    // Blocks the calling thread for 500 ms, even when no activity is available.
    SystemClock.sleep(500L);
    return "";
  }
  
  @Override
  public final void stop() {}
}
