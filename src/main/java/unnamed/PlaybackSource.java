package unnamed;

/**
 * Pairs a lifecycle with the Output it supplies.
 */
public interface PlaybackSource extends LifecycleProvider {
    Output getSource();
}
