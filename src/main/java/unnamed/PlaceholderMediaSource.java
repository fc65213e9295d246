package unnamed;

public final class PlaceholderMediaSource extends BaseMediaSource<EventData.PlayerListener>
{
    public final class ScreenListener implements MediaEvents.Listener {
    }

    /**
     * Shared default state, created once for the class.
     */
    public static final EventData.PlayerListener DEFAULT_STATE = new EventData.PlayerListener( new Object());

}
