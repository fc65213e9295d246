package unnamed;

/**
 * The stored settings under the name some callers use; the same store as SettingsManager.
 */
public final class Prefs extends SettingsManager {
}
