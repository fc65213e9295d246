package unnamed;

public final class TargetAction implements ListenerSet.Action {
    public final int kind;
    public final Bundler.CipherListener payload;

    @Override
    public final void invoke(Object listener) {
        // Only kind 0 passes the payload; every other kind calls handleDefault and ignores it. The
        // listener must be a Bundler.
        switch (kind) {
            case 0:
                Bundler.CipherListener p = this.payload;
                ((Bundler) listener).handle(p);
                break;
            default:
                ((Bundler) listener).handleDefault();
                break;
        }
    }

    public TargetAction(Bundler.CipherListener listener, int kind) {
        this.kind = kind;
        this.payload = listener;
    }

}
