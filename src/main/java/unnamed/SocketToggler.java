/*
 * Action that passes its fixed enabled value to a device listener's onStateChanged.
 */
package unnamed;

public final class SocketToggler implements Callbacks3.Action {
    public final boolean enabled;

    public SocketToggler(boolean z) {
        this.enabled = z;
    }

    @Override
    public final void invoke(Object obj) {
        ((DeviceEvents.DeviceListener) obj).onStateChanged(this.enabled);
    }
}
