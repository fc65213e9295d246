/*
 * Contract for a component that is given PlaybackSource periods to attach and seek within, can be
 * paused and released, and reports events and resets through the nested Events listener.
 */
package unnamed;

import java.util.EventListener;

public interface StateListener extends BaseListener {
    boolean isReady();

    void attachSource(PlaybackSource.Period period);

    void seekTo(PlaybackSource.Period period, long position);

    void pause();

    void release();

    public interface Events extends EventListener {
        void onEvent(StateEvent event);

        void onReset();
    }
}
