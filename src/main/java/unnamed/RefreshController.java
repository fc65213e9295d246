/*
 * Single-method callback for anything whose content can be reloaded.
 */
package unnamed;

/** Something that reloads its content; DispatchRunnable3 kind 15 calls refresh on the posting thread. */
public interface RefreshController {
    void refresh();
}
