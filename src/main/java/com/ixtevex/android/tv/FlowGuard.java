/*
 * level() returns the constant 1, so every "> 0" and ">= 0" test made on it passes.
 */
package com.ixtevex.android.tv;

/**
 * Gate value for the ActivityCallHelper wrappers that test "> 0" and ">= 0".
 */
public final class FlowGuard {
    /**
     * Read only by ActivityCallHelper.seedValue(), which nothing calls.
     */
    public static int seed;

    public static int level() {
        return 1;
    }
}
