package unnamed;

public final class TargetAction implements Callbacks3.Action {
    public final int kind;
    public final target.CipherListener payload;

    @Override
    public final void invoke(Object listener) {
        // Only kind 0 passes the payload; every other kind calls handleDefault and ignores it. The
        // listener must be a target.
        switch (kind) {
            case 0:
                target.CipherListener p = this.payload;
                ((target) listener).handle(p);
                break;
            default:
                ((target) listener).handleDefault();
                break;
        }
    }

    public TargetAction(target.CipherListener listener, int kind) {
        this.kind = kind;
        this.payload = listener;
    }

}
