/*
 * Playback control contract: start, pause, seek, volume, release and session lookup.
 */
package unnamed;

public interface PlayerControl {
    interface Handle {
    }

    void pause();

    Session getSession(SessionRequest sessionRequest);

    void setVolume(int i);

    void seekTo(long j);

    void start();

    void release();
}
