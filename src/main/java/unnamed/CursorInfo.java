package unnamed;

/**
 * Type of Video1Activity.cursor, which ActivityBridge.video1Cursor reads: a task posted on the
 * main thread while more results may come; Video1Listener takes it off (App.removeCallbacks)
 * once results were added.
 */
public abstract class CursorInfo implements Runnable {
}
