/*
 * Callbacks a player component receives: stop, buffer updates, source loading that may throw
 * BaseException, track selection and mute changes.
 */
package unnamed;

public interface PlayerCallback
{
    void onStop();
    
    void onBufferUpdated(final long p0, final int p1);
    
    void loadSource(final ByteBufferReader p0) throws BaseException;
    
    void onTrackSelected(final ActionHandler p0, final SampleQueueFactory.TrackInfo p1);
    
    void setMuted(final boolean p0);
}
