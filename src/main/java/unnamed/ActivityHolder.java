/*
 * Holds the Host whose wrapper method a row's handler calls; the holder itself does nothing with
 * it.
 */
package unnamed;

/**
 * A row holder that keeps its screen: a long click on it (LongClickHandler3, kinds above 3) has
 * the screen toggle its wrapper.
 */
public final class ActivityHolder {
    /** The screen behind the row. */
    public interface Host {
        void wrapper();
    }

    public final Host activity;

    public ActivityHolder(Host activity) {
        this.activity = activity;
    }
}
