/*
 * Keeps the application Context in a static field and builds the default SharedPreferences from
 * it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class AppContext {

  public static Context appContext;

  public static final class PrefsHolder {

    /**
     * Built when PrefsHolder is first used, so appContext must be set before that.
     */
    public static SharedPreferences preferences =
        PreferenceManager.getDefaultSharedPreferences(appContext);

  }

}
