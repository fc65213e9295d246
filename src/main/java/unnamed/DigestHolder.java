/*
 * A type with no members that only names the field's type.
 */
package unnamed;

/**
 * Type of the field VideoActivity.digest (read through ActivityDispatcher.getDigest). No code
 * creates one or calls a member on it: the field stays null and the guarded accessors only hand it
 * on.
 */
public final class DigestHolder {
    /**
     * Private, so no instance can be made outside the class.
     */
    private DigestHolder() {
    }
}
