/*
 * Final holder for one danmu URL, posted on the event bus for a later listener to take up.
 */
package unnamed;

/**
 * Event bus event with a danmu URL that was pushed while no episode listener was set on the danmu
 * search dialog.
 */
public final class DanmuUrlEvent {
    public final String url;

    public DanmuUrlEvent(String url) {
        this.url = url;
    }
}
