/*
 * Wraps a MediaSource on top of a BaseSource built from the given config; each duration query
 * reads the wrapped source's duration field.
 */
package unnamed;

public final class TimeOffsetSource extends BaseSource  {
    public final MediaSource source;

    public TimeOffsetSource(MediaSource source, SourceConfig value) {
        super(value);
        this.source = source;
    }

    @Override
    public final long getDuration() {
        return source.duration;
    }
}
