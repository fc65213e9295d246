package unnamed;

/**
 * Pairs a lifecycle with the Output it supplies.
 */
public interface PlaybackSource extends LifecycleProvider {
    Output getSource();

    /** A period of the source, which StateListener attaches and seeks in; no member is read. */
    interface Period {
    }
}
