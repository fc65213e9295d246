/*
 * Adapts a PendingAction to a cancel listener, so that a cancel signal runs the action's perform.
 */
package unnamed;

public final class ForwardingCompletionAction implements CancelSignalHolder.OnCancelListener {
    public final PendingAction action;

    public ForwardingCompletionAction(PendingAction action) {
        this.action = action;
    }

    @Override
    public final void onCancel() {
        this.action.perform();
    }
}
