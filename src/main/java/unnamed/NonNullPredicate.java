/*
 * Shared predicate that casts its argument to an animation Keyframe and accepts it only when it is
 * not null.
 */
package unnamed;

import android.animation.Keyframe;
import java.util.function.Predicate;

public final class NonNullPredicate implements Predicate {
    public static final NonNullPredicate NON_NULL = new NonNullPredicate();

    @Override
    public boolean test(Object obj) {
        Keyframe keyframe = (Keyframe) obj;
        return keyframe != null;
    }
}
