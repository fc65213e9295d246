package unnamed;

/**
 * One class serves three callbacks, chosen by kind. Kind 0 handles a state change and 1 handles
 * init. Any other kind handles a permission result.
 */
public final class ActionHandler2 implements ValueConsumer {
    public final int kind;
    public final Presenter owner;

    public ActionHandler2(Presenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                Presenter owner = this.owner;
                // Throws ClassCastException if the value is not of the type this kind expects.
                Boolean state = (Boolean) value;
                int flag = Presenter.defaultFlag;
                // Throws if the owner is null, before anything is dispatched.
                NullChecks.checkNotNullParameter(owner, "this$0");
                owner.dispatch(new StateChangedAction(owner, state));
                return;
            }
            case 1: {
                Presenter owner = this.owner;
                SignalEvent event = (SignalEvent) value;
                int flag = Presenter.defaultFlag;
                NullChecks.checkNotNullParameter(owner, "this$0");
                owner.dispatch(new InitAction(owner));
                return;
            }
            default: {
                Presenter owner = this.owner;
                Boolean granted = (Boolean) value;
                int flag = Presenter.defaultFlag;
                NullChecks.checkNotNullParameter(owner, "this$0");
                owner.dispatch(new PermissionGrantedAction(owner, granted));
                return;
            }
        }
    }
}
