/*
 * Leanback list row presenter with shadows, rounded child corners and kept child foreground all
 * turned off. The no-argument constructor passes 0 to the superclass, fixes cardSize at 8 and sets
 * layoutMode to 0; the other passes 1, takes cardSize from its argument and sets layoutMode to 1.
 */
package unnamed;

public final class FocusConfig extends androidx.leanback.widget.ListRowPresenter {
    public final int cardSize;
    public final int layoutMode;

    public FocusConfig() {
        super(0);
        this.cardSize = 8;
        this.layoutMode = 0;
        setShadowEnabled(false);
        enableChildRoundedCorners(false);
        setKeepChildForeground(false);
    }

    public FocusConfig(int type) {
        super(1);
        this.cardSize = type;
        this.layoutMode = 1;
        setShadowEnabled(false);
        enableChildRoundedCorners(false);
        setKeepChildForeground(false);
    }

    /** Told of the link that the user picked in a link list. */
    public interface LinkListener {
        void onPlaybackInfo(LinkItem linkItem);
    }
}
