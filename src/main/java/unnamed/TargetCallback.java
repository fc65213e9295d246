/*
 * Callbacks3.Action that casts its argument to target and hands it the stored handler, through
 * permit when kind is 0 and through source for any other kind.
 */
package unnamed;

public final class TargetCallback implements Callbacks3.Action {

    public final int kind;

    public final target.CipherListener handler;

    @Override
    public final void invoke(Object o) {
        int n = this.kind;
        target.CipherListener callback;
        switch (n) {
            default:
                callback = this.handler;
                // The cast throws ClassCastException if the argument is not a target.
                target receiver = (target) o;
                receiver.source(callback);
                break;
            case 0:
                callback = this.handler;
                receiver = (target) o;
                receiver.permit(callback);
                break;

        }
    }

    public TargetCallback(target.CipherListener handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

}
