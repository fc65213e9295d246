/*
 * Stateless Function shared through INSTANCE. apply returns the cue list's startTime boxed as a
 * Long; a null list throws NullPointerException.
 */
package unnamed;

import java.util.function.Function;

/** Takes the start time of a cue list. */
public final class IdCodec implements Function<CueList, Long> {
    public static final IdCodec INSTANCE = new IdCodec();

    @Override
    public Long apply(CueList cueList) {
        return cueList.startTime;
    }
}
