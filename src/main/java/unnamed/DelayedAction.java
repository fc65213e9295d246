/*
 * Carries a refresh code over the EventBus. Each static helper posts one fixed code at once on the
 * calling thread, and subscribers react to the kind of change the code names. The helpers come in
 * groups, one per situation, and calling a group in order gives screens the config change before
 * the image or content changes.
 */
package unnamed;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * The refresh event of the event bus. code is one-based (MiscHelpers.toZeroBased gives the
 * zero-based kind) and tells the open screens what changed. Run on an executor, it posts itself.
 */
public final class DelayedAction implements Runnable {
    /** A site config finished loading. */
    public static final int CONFIG = 1;
    /** Images and wallpaper of the loaded config are to be shown again. */
    public static final int IMAGE = 2;
    /** The home content is to be loaded again. */
    public static final int VIDEO = 3;
    /** Watch history records changed. */
    public static final int HISTORY = 4;
    /** Collected records changed. */
    public static final int KEEP = 5;
    /** The card size setting changed. */
    public static final int SIZE = 6;

    /**
     * One of CONFIG to SIZE, so a value from 1 to 6.
     */
    public final int code;

    public DelayedAction(int code) {
        this.code = code;
    }

    @Override
    public final void run() {
        // Subscribers in posting mode run on this thread before run returns; subscribers in other
        // modes are delivered on their own threads.
        EventBus.getDefault().post(this);
    }

    public static void post(int code) {
        // Runs at once on the caller's thread, not on an executor.
        new DelayedAction(code).run();
    }

    // After the startup config load: config, images, then home content.
    public static void prepare() {
        // Several helpers post the same code, so subscribers cannot tell which helper posted it.
        post(CONFIG);
    }

    public static void load() {
        post(IMAGE);
    }

    public static void start() {
        post(VIDEO);
    }

    // After a config load for a cast: the same three.
    public static void begin() {
        post(CONFIG);
    }

    public static void commit() {
        post(IMAGE);
    }

    public static void end() {
        post(VIDEO);
    }

    // After the settings screen loaded a config: config and home content.
    public static void cancel() {
        post(CONFIG);
    }

    public static void schedule() {
        post(VIDEO);
    }

    // Before a video of a newly loaded config opens.
    public static void flush() {
        post(CONFIG);
    }

    public static void reset() {
        post(VIDEO);
    }

    // After records were fetched from the server.
    public static void cancelPending() {
        post(HISTORY);
    }

    public static void runPending() {
        post(KEEP);
    }

    // When the history screen closes, so that other screens show its deletions.
    public static void cancelAll() {
        post(HISTORY);
    }

    /**
     * Writes a debug log line under the class's tag and posts no event.
     */
    public static void log(String message) {
        Log.d("DelayedAction", message);
    }
}
