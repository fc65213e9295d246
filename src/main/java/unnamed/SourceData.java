package unnamed;

/**
 * The source data that an ItemSource2 provider hands out; its users call no member of it.
 */
public interface SourceData {
}
