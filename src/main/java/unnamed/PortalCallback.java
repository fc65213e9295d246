package unnamed;

public final class PortalCallback implements Callbacks3.Action {
    public final int top;
    public final int left;

    /**
     * The first argument is left and the second is top. invoke passes them to onSurfaceSizeChanged in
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

        androidx.media3.common.Player.Listener deviceListener = (androidx.media3.common.Player.Listener) obj;

        deviceListener.onSurfaceSizeChanged(i, i2);
    }
}
