/*
 * Single-method callback that takes its result as an untyped Object.
 */
package unnamed;

/**
 * Receives a result that a screen waits for, on the main thread.
 */
public interface ResultHandler {
    void handleResult(Object result);
}
