/*
 * A type with no members that only names the field's type.
 */
package unnamed;

/**
 * Type of the field VideoActivity.driver (read through ActivityCallHelper.driverOf). No code
 * creates one or calls a member on it: the field stays null and the guarded accessors only hand it
 * on.
 */
public final class DriverHolder {
    /**
     * Private, so nothing outside the class can make one.
     */
    private DriverHolder() {
    }
}
