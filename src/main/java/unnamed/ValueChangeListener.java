/*
 * Callback for a float change from a source, flagging user-made changes.
 */
package unnamed;

public interface ValueChangeListener<S> {
    void onChanged(S source, float value, boolean fromUser);
}
