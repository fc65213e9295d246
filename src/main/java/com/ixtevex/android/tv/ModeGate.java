/*
 * Holds fixed gate values and two text lookups. mode, level and modeLevel always return 1, so
 * positive tests on them pass, while key, mask and code start at 0. toInt unboxes a value, and
 * decodeText and resolve always throw UnsupportedOperationException, so any path through them
 * fails at runtime.
 */
package com.ixtevex.android.tv;

/**
 * Gate values for the guarded call wrappers (BuildFlags, ActivityBridge, ActivityDispatcher,
 * ActivityCallHelper). Each wrapper compares one of these with 0 and makes its call only when the
 * comparison holds; the values below are the ones under which the wrapped calls run.
 */
public final class ModeGate {
    /**
     * BuildFlags.state() is -0x2cc ^ key, ActivityBridge.guardValue() is 0xfffffc1b ^ mask and
     * ActivityDispatcher.state() is 0xfffffc8c ^ code. Their callers test "< 0" and "<= 0", so
     * each stays non-negative, which leaves the sign bit of those constants set.
     */
    public static int key = 0;
    public static int mask = 0;
    public static int code = 0;

    /**
     * A length that only feeds the string decoders; the hidden value is not worked out here.
     */
    public static int LENGTH_MASK;

    /**
     * Callers test "> 0" and ">= 0".
     */
    public static int mode() {
        return 1;
    }

    /**
     * Callers test "> 0" and ">= 0".
     */
    public static int level() {
        return 1;
    }

    /**
     * Callers test "> 0" and ">= 0".
     */
    public static int modeLevel() {
        return 1;
    }

    /**
     * Unboxes a resource id held as an Integer.
     */
    public static int toInt(Object o) {
        // Throws ClassCastException for a non-Integer argument and NullPointerException for null.
        return ((Integer) o).intValue();
    }

    /**
     * Hidden text; no decoder is written for it.
     */
    public static String decodeText(String s) {
        // Never returns; a caller gets UnsupportedOperationException instead of a value.
        throw new UnsupportedOperationException("hidden string");
    }

    /**
     * Hidden text; no decoder is written for it.
     */
    public static String resolve(String s) {
        throw new UnsupportedOperationException("hidden string");
    }
}
