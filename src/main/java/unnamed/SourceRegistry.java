package unnamed;

import java.util.List;

/**
 * Looks up and manages {@link CrashLog} entries by index or by name.
 */
public abstract class SourceRegistry extends BaseDao {
    /**
     * Entries are reached either by int index or by String name.
     */
    public abstract CrashLog getSource(int i);

    public abstract List<CrashLog> getSourcesFrom(int i);

    public abstract CrashLog getDefaultSource(int i);

    public abstract List getAllSources();

    public abstract void selectSource(int i);

    public abstract void removeSource(String str);

    public abstract void registerSource(String str, int i);

    public abstract CrashLog findSource(String str, int i);
}
