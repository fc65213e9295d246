/*
 * A single-method listener, so a lambda can implement it; both lists are raw and untyped.
 */
package unnamed;

import java.util.List;

/**
 * Told of the outcome of a permission request: whether all were granted, and the granted and the
 * denied permissions.
 */
public interface Adaptable {
    void onSettingsChanged(boolean allGranted, List grantedList, List deniedList);
}
