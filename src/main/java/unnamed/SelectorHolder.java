package unnamed;

/** The parse list of the player screens: SelectListener hears which parse was picked. */
public final class SelectorHolder {
    public interface SelectListener {
        void onSettingsChanged(SourceItem item);
    }
}
