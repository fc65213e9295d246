package unnamed;

/** The packet state that a {@link ChunkReader} keeps; its callers use no members of it. */
public final class Stopwatch {
}
