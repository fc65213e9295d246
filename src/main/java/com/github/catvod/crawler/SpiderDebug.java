/*
 * Static helper that passes non-null messages to Log.d under its own tag and drops null ones; the
 * private constructor means it is never instantiated.
 */
package com.github.catvod.crawler;

import android.util.Log;

/**
 * Debug log of the spiders' answers and steps, under the tag "SpiderLog".
 */
public final class SpiderDebug {
    private static final String TAG = "SpiderLog";

    private SpiderDebug() {
    }

    public static void log(String message) {
        if (message != null) Log.d(TAG, message);
    }
}
