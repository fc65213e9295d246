/*
 * Pairs the list with a listener; each ForwardingListener points back to its list, so a child
 * source's events can reach that list's eventListener.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * The player's list of media sources (media3's MediaSourceList, package-private there): the part
 * that hands a child source's events on to the player's event listener, as RegionTask kind 3 does
 * on the listener's thread.
 */
public final class SourceList {
    public final EventListener eventListener;

    public SourceList(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** Receives an event of a window's period. */
    public interface EventListener {
        void dispatchEvent(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);
    }

    /** Forwards one child source's events to the list's listener. */
    public static final class ForwardingListener {
        /**
         * Named this$0 after the enclosing-instance field an inner class would have; here the
         * constructor sets it.
         */
        public final SourceList this$0;

        public ForwardingListener(SourceList list) {
            this.this$0 = list;
        }
    }
}
