/*
 * Receives video renderer events: decoder setup and release, dropped frames, size and format
 * changes, errors and frame rendering. ScreenTask pairs a Handler with a listener and posts events
 * to the handler's thread instead of calling the listener directly.
 */
package unnamed;

import android.os.Handler;

public interface ScreenController {

    final class ScreenTask {
        public final Handler handler;
        public final ScreenController listener;

        public ScreenTask(Handler handler, ScreenController listener) {
            this.handler = handler;
            this.listener = listener;
        }

        public final void dispatchDecoderCounters(CacheEntry cacheDecoderCounters) {
            // Entering and leaving the counters' monitor makes earlier writes made under that lock
            // visible before the counters are handed to another thread.
            synchronized (cacheDecoderCounters) {
            }
            Handler handler = this.handler;
            // Without a handler the event is dropped.
            if (handler != null) {
                handler.post(new DispatchRunnable(this, cacheDecoderCounters, 2));
            }
        }
    }

    void onVideoDecoderInitialized(String str, long j, long j2);

    void onDroppedFrames(int i, long j, long j2);

    void onVideoSizeChanged(SelectionController.SelectionTask videoSize);

    /**
     * Deprecated, yet implementers must still provide it.
     */
    @Deprecated
    void onRenderedFirstFrame();

    void onVideoEnabled(CacheEntry decoderCounters);

    void onVideoDisabled(CacheEntry decoderCounters);

    void onVideoInputFormatChanged(ProgramItem format, ReuseEvaluation decoderReuseEvaluation);

    void onVideoError(Exception exc);

    void onVideoCodecError(Exception exc);

    void onVideoDecoderReleased(String str);

    void onVideoSizeReported(SelectionController.SelectionTask videoSize);

    void onVideoFrameProcessed(long j);

    /**
     * The flag tells whether the first frame has been rendered.
     */
    void onVideoRenderingChanged(boolean renderedFirstFrame);
}
