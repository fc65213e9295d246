/*
 * There is a single callback, so every config result reaches the host through onResult.
 */
package unnamed;

/**
 * The screen that opens the config dialog (ThemeDialog) and takes the config it was given.
 */
public interface DialogHost {
    void onResult(CrashLog config);
}
