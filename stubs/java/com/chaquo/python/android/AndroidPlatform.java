package com.chaquo.python.android;

import android.content.Context;

import com.chaquo.python.Python;

/**
 * Plain stand-in for Chaquopy's Android host description (not served); see Python: it only
 * carries the app's context.
 */
public final class AndroidPlatform extends Python.Platform {
    public final Context context;

    public AndroidPlatform(Context context) {
        this.context = context;
    }
}
