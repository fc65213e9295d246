/*
 * Keeps one player click listener in a static field, shared by every instance; the last one set
 * replaces the rest.
 */
package unnamed;

import android.view.View;

/**
 * Holds the click listener that clicks on the player go to; the latest one set wins.
 */
public final class ClickDispatcher {
    public static View.OnClickListener listener;

    public void setClickListener(View.OnClickListener listener) {
        ClickDispatcher.listener = listener;
    }

    public static void dispatch(View view) {
        // With no listener set, a click is dropped.
        if (listener != null) listener.onClick(view);
    }
}
