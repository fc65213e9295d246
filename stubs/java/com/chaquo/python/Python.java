package com.chaquo.python;

/**
 * Plain stand-in for Chaquopy's Python runtime (com.chaquo.python, not served; its interpreter is
 * an Android native library). It holds the members the app calls. No Python runtime is in this
 * build: the runtime is never started, and start refuses, so a Python spider's loading fails where
 * the app already catches it and its calls answer the app's empty results.
 */
public final class Python {

    /** What start needs to know of the host; see AndroidPlatform. */
    public abstract static class Platform {
    }

    private Python() {
    }

    /**
     * This is always false here, while Chaquopy's answers true once start has run.
     */
    public static boolean isStarted() {
        return false;
    }

    /**
     * This throws instead of starting the interpreter as Chaquopy does.
     */
    public static void start(Platform platform) {
        throw new IllegalStateException("Chaquopy's Python runtime is not in this build");
    }

    public static Python getInstance() {
        throw new IllegalStateException("Python is not started");
    }

    public PyObject getModule(String name) {
        throw new IllegalStateException("Python is not started");
    }

    public PyObject getBuiltins() {
        throw new IllegalStateException("Python is not started");
    }
}
