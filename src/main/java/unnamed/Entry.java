package unnamed;

/** One record of an EntryBatch. */
public interface Entry {
}
