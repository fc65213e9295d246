package unnamed;

/**
 * Type of Video1Activity.cursor, which ActivityBridge.video1Cursor reads and Video1Listener hands
 * to App.resetCursor; no caller uses a member of it, so it holds none.
 */
public class CursorInfo {
}
