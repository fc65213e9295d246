package unnamed;

/** The base of a track selection (see SampleWriter2). */
public interface Closeable2 {
}
