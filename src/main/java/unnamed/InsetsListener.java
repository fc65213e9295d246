/*
 * Returns the insets to use after handling them for a view.
 */
package unnamed;

import android.view.View;

public interface InsetsListener
{

    androidx.core.view.WindowInsetsCompat onApplyInsets(View view, androidx.core.view.WindowInsetsCompat insets);
}
