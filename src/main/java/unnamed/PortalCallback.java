package unnamed;

public final class PortalCallback implements ListenerSet.Action {
    public final int top;
    public final int left;

    /**
     * The first argument is left and the second is top. invoke passes them to onSizeChanged in
     * that order.
     */
    public PortalCallback(int i, int i2) {
        this.left = i;
        this.top = i2;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.left;
        int i2 = this.top;

        DeviceEvents.DeviceListener deviceListener = (DeviceEvents.DeviceListener) obj;

        deviceListener.onSizeChanged(i, i2);
    }
}
