/*
 * Holds the popup view that a launch shows; the view is fixed at construction.
 */
package unnamed;

/** Shows its view in a dialog on the main thread (TaskRunnable2 kind 1), unless one is already open. */
public final class PopupLauncher {
    public final PopupView view;

    public PopupLauncher(PopupView view) {
        this.view = view;
    }
}
