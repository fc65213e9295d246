/*
 * Has a private constructor and no members, so it serves only as a field type.
 */
package unnamed;

/**
 * Type of the field VideoActivity.writer and Video1Activity.server (read through
 * ActivityCallHelper.writerOf and serverOf). No code creates one or calls a member on it: the
 * field stays null and the guarded accessors only hand it on.
 */
public final class DataWriter {
    private DataWriter() {
    }
}
