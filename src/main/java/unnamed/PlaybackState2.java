/*
 * Gets and sets a playback position, reports duration and readiness, and declares a listener that
 * receives the changed state.
 */
package unnamed;

public interface PlaybackState2 {
    long getPosition();

    void setPosition(long value);

    long getDuration();

    boolean accept(PlaybackState playbackState);

    boolean isReady();

    interface Listener<T extends PlaybackState2> {
        void onChanged(T state);
    }
}
