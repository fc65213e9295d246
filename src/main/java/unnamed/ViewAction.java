/*
 * One-method interface, so each accessibility action can be a lambda over its view.
 */
package unnamed;

import android.view.View;

/**
 * An accessibility action performed on a view; returns whether it was handled.
 */
public interface ViewAction {
    boolean perform(View view);
}
