package com.chaquo.python;

import java.util.List;

/**
 * Plain stand-in for Chaquopy's Python object (not served): the members the app calls. With no
 * Python runtime in this build (see Python) no PyObject is ever made.
 */
public final class PyObject {
    private PyObject() {
    }

    /**
     * Every member throws here, where Chaquopy's PyObject reads, calls or converts the Python
     * object.
     */
    public PyObject get(Object key) {
        throw new IllegalStateException("Python is not started");
    }

    public PyObject call(Object... args) {
        throw new IllegalStateException("Python is not started");
    }

    public PyObject callAttr(String name, Object... args) {
        throw new IllegalStateException("Python is not started");
    }

    public List<PyObject> asList() {
        throw new IllegalStateException("Python is not started");
    }

    public boolean toBoolean() {
        throw new IllegalStateException("Python is not started");
    }

    public <T> T toJava(Class<T> type) {
        throw new IllegalStateException("Python is not started");
    }
}
