package unnamed;

/**
 * Callbacks for a playback lifecycle; seekTo names the period and a position inside it.
 */
public interface StateListener extends BaseListener {
    boolean isReady();

    void attachSource(PlaybackSource.Period period);

    void seekTo(PlaybackSource.Period period, long position);

    void pause();

    void release();
}
