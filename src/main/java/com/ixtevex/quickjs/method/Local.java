/*
 * Static get, set and delete for scripts: each turns rule and key into one preference key with
 * CacheHandler.buildKey and reads or writes it through PreferenceUtils.
 */
package com.ixtevex.quickjs.method;

import com.whl.quickjs.wrapper.JSMethod;

import unnamed.CacheHandler;
import unnamed.PreferenceUtils;

/**
 * The global "local" of a JavaScript spider: values kept per rule and key, in the same store as
 * the local server's /cache route.
 */
public final class Local {
    /**
     * No instances; scripts reach only the static methods.
     */
    private Local() {
    }

    @JSMethod
    public static String get(String rule, String key) {
        return PreferenceUtils.getStringOrEmpty(new CacheHandler().buildKey(rule, key));
    }

    @JSMethod
    public static void set(String rule, String key, String value) {
        PreferenceUtils.putValue(new CacheHandler().buildKey(rule, key), value);
    }

    @JSMethod
    public static void delete(String rule, String key) {
        PreferenceUtils.removeKey(new CacheHandler().buildKey(rule, key));
    }
}
