/*
 * Declares only the update object. Its fields are mutable, so acknowledgements and reasons can be
 * filled in after it is built with the new info.
 */
package unnamed;

/**
 * The player's playback thread side (after media3's ExoPlayerImplInternal); its InfoUpdate carries a
 * new PlaybackInfo to the application thread (TaskDispatcher kind 0).
 */
public final class PlaybackWorker {

    /** One state update: the new info, how many pending operations it acknowledges, and the reasons. */
    public static final class InfoUpdate {
        public PlaybackInfo playbackInfo;
        public int operationAcks;
        public boolean positionDiscontinuity;
        public int discontinuityReason;
        public boolean hasPlayWhenReadyChangeReason;
        public int playWhenReadyChangeReason;

        public InfoUpdate(PlaybackInfo playbackInfo) {
            this.playbackInfo = playbackInfo;
        }
    }
}
