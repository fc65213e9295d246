package unnamed;

/** The type of a container reader (see EbmlExtractor). */
public interface Extractor {
}
