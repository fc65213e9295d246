/*
 * Supplies the calling thread's ThreadLocalRandom as the Random for RandomSource, checking that it
 * is non-null first.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class RandomProvider extends RandomSource {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
