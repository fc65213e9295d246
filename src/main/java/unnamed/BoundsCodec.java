/*
 * A shared stateless function that maps a cue list to its duration field, boxed as a Long.
 */
package unnamed;

import java.util.function.Function;

/** Takes the duration of a cue list. */
public final class BoundsCodec implements Function<CueList, Long> {
    public static final BoundsCodec INSTANCE = new BoundsCodec();

    @Override
    public Long apply(CueList cueList) {
        return cueList.duration;
    }
}
