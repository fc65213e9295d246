/*
 * Adapts a LogSink to Reporter, forwarding each level, tag and message unchanged.
 */
package unnamed;

public class SinkReporter implements Reporter {
    public final LogSink sink;

    public SinkReporter(LogSink logSink2) {
        this.sink = logSink2;
    }

    @Override
    public final void report(int level, String tag, String message) {
        this.sink.report(level, tag, message);
    }
}
