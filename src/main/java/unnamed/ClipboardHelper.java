/*
 * Copies text to the clipboard as plain text with no label; does nothing when the service is
 * absent.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts plain text on the system clipboard. */
public final class ClipboardHelper {
    public static void copy(Context context, CharSequence text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
