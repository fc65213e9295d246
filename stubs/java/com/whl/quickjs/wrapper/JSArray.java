package com.whl.quickjs.wrapper;

/**
 * Stand-in for the QuickJS wrapper's script array, here a Rhino array (see QuickJSContext).
 */
public interface JSArray extends JSObject {
    int length();

    Object get(int index);
}
