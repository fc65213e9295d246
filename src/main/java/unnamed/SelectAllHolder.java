/*
 * Holds the adapter whose sites a select-all action toggles; the holder keeps no checked state
 * itself.
 */
package unnamed;

/** A screen's "select all" control: ActionClickListener kind 16 checks or unchecks every site of listener. */
public final class SelectAllHolder {
    public final SelectableAdapter listener;

    public SelectAllHolder(SelectableAdapter listener) {
        this.listener = listener;
    }
}
