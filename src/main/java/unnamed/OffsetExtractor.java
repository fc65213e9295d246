/*
 * Wraps another ActionHandler, forwarding reset and resolve unchanged and intercepting apply so
 * the delegate receives a seek map whose points are shifted.
 */
package unnamed;

public final class OffsetExtractor implements ActionHandler {
    public final long offsetUs;
    public final ActionHandler delegate;

    public OffsetExtractor(long offsetUs, ActionHandler delegate) {
        this.offsetUs = offsetUs;
        this.delegate = delegate;
    }

    @Override
	 public final void reset(){
        delegate.reset();
    }

    @Override
	 public final TrackOutput resolve(int trackId, int idType){
        return delegate.resolve(trackId, idType);
    }

    // Shifts the position of every seek point by the offset.
    @Override
    public 
		final void apply(final SeekMap2 seekMap) {
        this.delegate.apply(new ForwardingPlaybackSource(seekMap) {
				
				@Override
				public final SeekMap2.SeekPoints getSeekPoints(long j) {
                    // Queries the original map on each call; times stay as they are and only
                    // positions move, so a point at position 1000 with offsetUs 200 becomes 1200.
                    SeekMap2.SeekPoints points = seekMap.getSeekPoints(j);
                    return new SeekMap2.SeekPoints(new SeekPoint(points.first.timeUs, points.first.position + offsetUs), new SeekPoint(points.second.timeUs, points.second.position + offsetUs));
                }
            });
    }
}
