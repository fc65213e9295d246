package com.whl.quickjs.wrapper;

/**
 * Stand-in for the QuickJS wrapper's script function, here a Rhino function (see QuickJSContext).
 */
public interface JSFunction extends JSObject {
    Object call(Object... args);
}
