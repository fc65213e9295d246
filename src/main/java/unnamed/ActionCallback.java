package unnamed;

public final class ActionCallback implements Consumer.Callback2 {
    public final int kind;
    public final DeviceSession source;

    @Override
    public final void invoke(Object o) {
        // Kind 0 sends the session selection, kind 1 its state value, and any other kind sends
        // both the primary and secondary values.
        switch (this.kind) {
            case 0:
                DeviceSession session = this.source;
                ((DeviceEvents.DeviceListener) o).onSelectionChanged(session.getSelection());
                return;
            case 1:
                DeviceSession session2 = this.source;
                ((DeviceEvents.DeviceListener) o).onStateChanged(session2.state.value);
                return;
            default:
                DeviceSession session3 = this.source;
                ((DeviceEvents.DeviceListener) o).onValuesChanged(session3.primary, session3.secondary);
                return;
        }
    }

    public ActionCallback(DeviceSession session, int i) {
        this.kind = i;
        this.source = session;
    }
}
