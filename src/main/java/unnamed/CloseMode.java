/*
 * Names the file chooser's single close mode.
 */
package unnamed;

/** How the file chooser closes on back when it shows no parent entry: it is cancelled. */
public enum CloseMode {
    normal
}
