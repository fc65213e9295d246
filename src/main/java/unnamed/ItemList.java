/*
 * Has only a private constructor, so no code outside this class can make an instance.
 */
package unnamed;

/**
 * Type of the field VideoActivity.protect (read through ActivityDispatcher.getProtect). No code
 * creates one or calls a member on it: the field stays null and the guarded accessors only hand it
 * on.
 */
public final class ItemList {
    private ItemList() {
    }
}
