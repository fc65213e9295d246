/*
 * Serves only as a declared type: its constructor is private and it has no static factory, so
 * nothing outside the class can create one.
 */
package unnamed;

/**
 * Type of the field VideoActivity.entity and Video1Activity.daemon (read through
 * BuildFlags.getEntity and ActivityDispatcher.getDaemon). No code creates one or calls a member on
 * it: the field stays null and the guarded accessors only hand it on.
 */
public final class EntityHolder {
    private EntityHolder() {
    }
}
