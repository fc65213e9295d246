package unnamed;

public final class ForwardingCompletionAction implements Cancellable.OnCancelListener {
    public final ActionDispatcher.ActionHandler action;

    public ForwardingCompletionAction(ActionDispatcher.ActionHandler action) {
        this.action = action;
    }

    @Override
    public final void onCancel() {
        // Cancelling only runs the wrapped action; nothing else happens here.
        this.action.perform();
    }
}
