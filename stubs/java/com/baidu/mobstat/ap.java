package com.baidu.mobstat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Baidu Mobstat (an analytics service that can't be had here): the preferences file
 * that the CUID info store keeps its record in.
 */
public final class ap {
    public final SharedPreferences prefs;

    public ap(Context context) {
        prefs = context.getSharedPreferences("mobstat_cuid", 0);
    }
}
