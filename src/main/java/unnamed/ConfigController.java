/*
 * Callback interface for video renderer events. ConfigTask pairs a Handler with a listener, so
 * events can be posted to that Handler's thread. Each method takes one event's data and returns
 * nothing, so implementations only react.
 */
package unnamed;

import android.os.Handler;

/**
 * Listener of a video renderer's events (media3's VideoRendererEventListener under the names its
 * runnables call), with the dispatcher that hands them to it.
 */
public interface ConfigController {

    /**
     * Pairs the Handler whose thread delivers events with the listener that receives them; both
     * are fixed at construction.
     */
    final class ConfigTask {
        public final Handler handler;
        public final ConfigController controller;

        public ConfigTask(Handler handler, ConfigController controller) {
            this.handler = handler;
            this.controller = controller;
        }
    }

    /** The renderer is enabled; the decoder counters start. */
    void onEntryLoaded(CacheEntry decoderCounters);

    /** A decoder was initialized: its name, when, and how long it took. */
    void schedule(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    /**
     * Carries no data, unlike the other events; being deprecated, any use of it draws a compiler
     * warning.
     */
    @Deprecated
    void notifyChanged();

    /** The input format changed. */
    void notifyItemChanged(ProgramItem format, ItemCallback decoderReuseEvaluation);

    /** Frames were dropped: how many, over how many milliseconds. */
    void applyTimeout(int droppedFrameCount, long elapsedMs);

    /** The processing offset of a number of frames. */
    void applyInterval(long totalProcessingOffsetUs, int frameCount);

    /** A decoder was released. */
    void handleMessage(String decoderName);
}
