/*
 * Wraps an intent in a system chooser with no title and copies the intent's flags onto that
 * chooser.
 */
package unnamed;

import android.content.Intent;

/**
 * Lets the user pick the app that receives an intent, keeping the intent's flags on the chooser.
 */
public final class IntentUtil {
    public static Intent wrap(Intent intent) {
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(intent.getFlags());
        return chooser;
    }
}
