/*
 * Wraps one fragment so the store can keep it as an active entry.
 */
package unnamed;

/**
 * An active fragment's entry in the fragment store (FragmentStore), keyed there by its who.
 */
public final class FragmentRecord {
    public final FragmentInfo fragment;

    public FragmentRecord(FragmentInfo fragment) {
        this.fragment = fragment;
    }
}
