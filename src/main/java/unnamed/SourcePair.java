package unnamed;

/**
 * Pairs a CrashLog with its HistoryRecord; neither is checked for null.
 */
public final class SourcePair {
    public final CrashLog key;
    public final HistoryRecord value;

    public SourcePair(CrashLog key, HistoryRecord value) {
        this.key = key;
        this.value = value;
    }
}
