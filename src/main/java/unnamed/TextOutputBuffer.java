/*
 * Output buffer for one decoded subtitle. setContent fills the timestamp, the subtitle and the
 * offset, and flushInput also drops the subtitle reference after the base flush.
 */
package unnamed;

/** An output buffer holding a decoded subtitle and the offset its event times are relative to. */
public abstract class TextOutputBuffer extends OutputBuffer {
    public DecodedResult subtitle;
    public long offsetUs;

    /**
     * Sets the content. An offset of Long.MAX_VALUE means the subtitle times are relative to
     * timeUs.
     */
    public final void setContent(long timeUs, DecodedResult subtitle, long offsetUs) {
        this.timestamp = timeUs;
        this.subtitle = subtitle;
        // Example: setContent(5000000, s, Long.MAX_VALUE) stores offsetUs 5000000; any other
        // offset is kept as given.
        this.offsetUs = offsetUs == Long.MAX_VALUE ? timeUs : offsetUs;
    }

    @Override
    public void flushInput() {
        super.flushInput();
        subtitle = null;
    }
}
