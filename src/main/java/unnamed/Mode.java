/*
 * A single-constant enum; STRICT is the only mode.
 */
package unnamed;

/** How the file chooser walks into its header rows (the parent and storage-switch entries). */
public enum Mode {
    STRICT
}
