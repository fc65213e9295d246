package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Each calling thread gets its own generator.
 */
public final class RandomProvider extends PlatformRandom {
    @Override
    public final Random getRandom() {
        // ThreadLocalRandom avoids contention between threads sharing one generator.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
