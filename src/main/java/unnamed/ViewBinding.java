/*
 * Declares getRoot, which returns the top View of a binding.
 */
package unnamed;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
