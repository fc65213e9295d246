package com.chaquo.python;

/**
 * Plain stand-in for Chaquopy's keyword argument (not served): a name and a value handed to
 * PyObject.callAttr. With no Python runtime in this build (see Python) no call takes it.
 */
public final class Kwarg {
    /**
     * Both arguments are dropped here, while Chaquopy's Kwarg keeps its key and value.
     */
    public Kwarg(String key, Object value) {
    }
}
