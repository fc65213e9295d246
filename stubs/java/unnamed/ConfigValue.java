package unnamed;

/**
 * The configuration the app's native library handed out: the address it names. Part of the
 * native-library stand-in.
 */
public final class ConfigValue {
    public final String value;

    public ConfigValue(String value) {
        this.value = value;
    }
}
