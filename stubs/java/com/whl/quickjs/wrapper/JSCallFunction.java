package com.whl.quickjs.wrapper;

/**
 * Stand-in for the QuickJS wrapper's Java callback that a script calls as a function. See
 * QuickJSContext.
 */
public interface JSCallFunction {
    Object call(Object... args);
}
