/*
 * Maps each who to its retained fragment, and fragment(f) drops the entry under f's who.
 */
package unnamed;

import java.util.HashMap;

/**
 * Keeps the retained fragments by who; fragment(f) lets one go when the store drops its record.
 */
public final class FragmentRetainer {
    public final HashMap<String, FragmentInfo> retained = new HashMap<>();

    public final void fragment(FragmentInfo fragment) {
        // Removing a who that has no entry leaves the map unchanged.
        retained.remove(fragment.who);
    }
}
