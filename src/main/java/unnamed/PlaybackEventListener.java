package unnamed;

public final class PlaybackEventListener implements EventData.Listener {
    public final PlayerListController owner;

    public PlaybackEventListener(PlayerListController playerListController) {
        this.owner = playerListController;
    }

    /**
     * The event and device are ignored. Every event sets state 22 on the presenter's view.
     */
    @Override
    public final void onEvent(EventData eventData, DeviceInfo deviceInfo) {
        ((Presenter2) this.owner.presenter).view.setState(22);
    }
}
