/*
 * Keeps the DiagnosticsCallback passed to the constructor in the final field for__3, its only
 * state; nothing here calls it.
 */
package androidx.profileinstaller;

/**
 * Stand-in for profileinstaller's profile writer, not the library's own code: written under
 * androidx.profileinstaller only so that first-commit code that names it compiles (the served
 * library keeps its class private or under another name).
 * Profile writer whose results DispatchTask posts to the diagnostics callback that it holds.
 */
public class if_ {
    public final ProfileInstaller.DiagnosticsCallback for__3;

    public if_(ProfileInstaller.DiagnosticsCallback diagnostics) {
        this.for__3 = diagnostics;
    }
}
