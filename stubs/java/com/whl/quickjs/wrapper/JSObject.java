package com.whl.quickjs.wrapper;

/**
 * Stand-in for the QuickJS wrapper's script object, here a Rhino object (see QuickJSContext):
 * only the members the app calls.
 */
public interface JSObject {
    /**
     * Sets a property: a JSObject, a JSCallFunction (callable from the script), a Class (its
     * static methods marked JSMethod become the object's functions) or a plain value.
     */
    void setProperty(String name, Object value);

    Object getProperty(String name);

    /** The function held by the property, or null when the property is no function. */
    JSFunction getJSFunction(String name);

    /** The object as JSON text. */
    String stringify();
}
