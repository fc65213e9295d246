/*
 * An empty type whose private constructor keeps anyone outside it from making an instance.
 */
package unnamed;

/**
 * Type of the field VideoActivity.actionHolder (read through ActivityDispatcher.getExtends). No
 * code creates one or calls a member on it: the field stays null and the guarded accessors only
 * hand it on.
 */
public final class ActionHolder {
    private ActionHolder() {
    }
}
