package unnamed;

public final class FocusConfig extends androidx.leanback.widget.catch_ {
    public final int cardSize;
    public final int layoutMode;

    /**
     * The default uses card size 8 and layout mode 0. The other constructor takes the card size
     * and uses mode 1.
     */
    public FocusConfig() {
        super(0);
        this.cardSize = 8;
        this.layoutMode = 0;
        this.return__2 = false;
        this.const__2 = false;
        this.throws__2 = false;
    }

    public FocusConfig(int type) {
        super(1);
        this.cardSize = type;
        this.layoutMode = 1;
        this.return__2 = false;
        this.const__2 = false;
        this.throws__2 = false;
    }
}
