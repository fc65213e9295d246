/*
 * With only a private constructor and no factory, nothing outside the class can make an instance.
 */
package unnamed;

/**
 * Type of the field VideoActivity.editor (read through ActivityCallHelper.editorOf). No code
 * creates one or calls a member on it: the field stays null and the guarded accessors only hand it
 * on.
 */
public final class EditorHolder {
    private EditorHolder() {
    }
}
