/*
 * Deferred call that stores a plugin listener, a delay and a retry count, then passes them to the
 * plugin method of the target it is invoked with.
 */
package unnamed;

public final class PluginInvoker implements Callbacks3.Action {
    public final target.CipherListener plugin;
    public final long delay;
    public final int retryCount;

    public PluginInvoker(target.CipherListener plugin, long delay, int retryCount) {
        this.plugin = plugin;
        this.delay = delay;
        this.retryCount = retryCount;
    }

    @Override
    public final void invoke(Object obj) {
        // The argument must be a target; any other object throws ClassCastException.
        target self = (target) obj;
        self.plugin(this.plugin, this.delay, this.retryCount);
    }
}
