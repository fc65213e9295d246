/*
 * Saves state to a Bundle; Factory rebuilds an instance from one.
 */
package unnamed;

import android.os.Bundle;

public interface BundleRestorable {
    Bundle saveState();

    interface Factory<T extends BundleRestorable> {
        T create(Bundle savedInstance);
    }
}
