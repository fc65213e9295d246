/*
 * Discards every tracing call: each overridden hook has an empty body, logReturn yields null and
 * isSwitchEnabled reports false, while the constructor only hands the response to BaseTracer.
 */
package unnamed;

public final class NoOpLogSink
extends BaseTracer
implements FilterChain {
    public NoOpLogSink(HttpResponse httpResponse) {
        super(httpResponse);
    }

    @Override
    public final void logAssertion(String string, String string2) {
    }

    @Override
    public final void logBreak(int n, String string) {
    }

    @Override
    public final void bridge(int n) {
    }

    @Override
    public final void logConst(String string, String string2) {
    }

    @Override
    public final void logLong(String string, long l) {
    }

    @Override
    public final void ensure(String string) {
    }

    @Override
    public final void logNative(int n) {
    }

    @Override
    public final String logReturn(String string) {
        // Callers get null, not the passed string, so they must handle a null return.
        return null;
    }

    @Override
    public final boolean isSwitchEnabled() {
        // Reporting false tells callers that switch tracing is off.
        return false;
    }
}
