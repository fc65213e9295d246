package unnamed;

/**
 * Pairs a CrashLog with its SourceData; neither is checked for null.
 */
public final class SourcePair {
    public final CrashLog key;
    public final SourceData value;

    public SourcePair(CrashLog key, SourceData value) {
        this.key = key;
        this.value = value;
    }
}
