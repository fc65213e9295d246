/*
 * Routes each value handed to accept into one of three actions posted on the owning Cache2, chosen
 * by the kind fixed at construction. Kind 0 wraps a Boolean in GrantedCallback, and kind 1 ignores
 * the ActivityResult's contents and posts InitAction. Any other kind wraps a Boolean in
 * PermissionGrantedAction.
 */
package unnamed;

import androidx.activity.result.ActivityResult;

public final class ActionHandler2 implements ValueConsumer {
    public final int kind;
    public final Cache2 owner;

    public ActionHandler2(Cache2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        // Each branch casts the value to the type its kind expects, so a value of the wrong type
        // throws ClassCastException before anything is posted.
        switch (this.kind) {
            case 0: {
                Cache2 owner = this.owner;
                Boolean state = (Boolean) value;
                int flag = Cache2.STABLE;
                NullChecks.checkNotNullParameter(owner, "this$0");
                owner.post(new GrantedCallback(owner, state));
                return;
            }
            case 1: {
                Cache2 owner = this.owner;
                ActivityResult event = (ActivityResult) value;
                int flag = Cache2.STABLE;
                NullChecks.checkNotNullParameter(owner, "this$0");
                owner.post(new InitAction(owner));
                return;
            }
            default: {
                Cache2 owner = this.owner;
                Boolean granted = (Boolean) value;
                int flag = Cache2.STABLE;
                NullChecks.checkNotNullParameter(owner, "this$0");
                owner.post(new PermissionGrantedAction(owner, granted));
                return;
            }
        }
    }
}
