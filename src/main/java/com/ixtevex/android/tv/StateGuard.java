/*
 * phase() always returns -1, so each "< 0" and "<= 0" test made on it passes.
 */
package com.ixtevex.android.tv;

/**
 * Gate value for the ActivityCallHelper wrappers that test "< 0" and "<= 0".
 */
public final class StateGuard {
    public static int phase() {
        return -1;
    }
}
