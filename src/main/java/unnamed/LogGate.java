/*
 * Holds the fragment manager that pager adapters add to, and asks FragmentManager whether its own
 * logging is on for a level.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * The fragment manager that pager adapters add their fragments to.
 */
public final class LogGate {
    public final FragmentManager manager;

    public LogGate(FragmentManager manager) {
        this.manager = manager;
    }

    public static boolean isLoggable(int level) {
        return FragmentManager.isLoggingEnabled(level);
    }
}
