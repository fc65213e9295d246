/*
 * Runnable that turns on strict mode through ScaleRenderer when run.
 */
package unnamed;

public final class StrictModeTask implements Runnable {
    @Override
    public final void run() {
        ScaleRenderer.enableStrictMode();
    }
}
