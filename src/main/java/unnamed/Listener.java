/*
 * Callback that receives each Event passed to accept.
 */
package unnamed;

public interface Listener {
    void accept(Event input);
}
