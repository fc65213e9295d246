package unnamed;

/** A subtitle decoder that is told the playback position it should decode towards. */
public interface TextDecoder {

    /** Sets the position, in microseconds, that the next decoded output should reach. */
    void skip(long positionUs);
}
