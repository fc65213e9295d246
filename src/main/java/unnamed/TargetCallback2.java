package unnamed;

/**
 * Kind 0 passes only the callback to onEvent. Any other kind also passes the entry to
 * onEventWithEntry. The listener must be a target.
 */
public final class TargetCallback2 implements Callbacks3.Action {
    public final target.CipherListener callback;
    public final CacheEntry entry;
    public final int kind;

    @Override
    public final void invoke(Object listener) {
        switch (kind) {
            case 0:
                target.CipherListener callback = this.callback;
                ((target) listener).onEvent(callback);
                return;
            default:
                target.CipherListener callback2 = this.callback;
                CacheEntry entry = this.entry;
                ((target) listener).onEventWithEntry(callback2, entry);
                return;
        }
    }

    public TargetCallback2(target.CipherListener callback, CacheEntry entry, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.entry = entry;
    }
}
