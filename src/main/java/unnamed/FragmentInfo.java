/*
 * Holds plain mutable fields that the fragment store reads and writes for one fragment. The text
 * form shows only the who.
 */
package unnamed;

/**
 * A fragment as the fragment store (FragmentStore) keeps it: its unique who, the host whose store
 * holds its child fragments, and whether it is retained and added.
 */
public final class FragmentInfo {
    public String who;
    public Host host;
    public boolean retainInstance;
    public boolean added;

    /** The host of a fragment's children, with their store. */
    public static final class Host {
        public FragmentStore fragmentStore;
    }

    @Override
    public String toString() {
        return "Fragment{" + who + "}";
    }
}
