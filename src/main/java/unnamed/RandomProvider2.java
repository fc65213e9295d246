/*
 * Supplies a Random per thread from a ThreadLocal, so threads never share one instance; the stored
 * value is checked for null.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider2 extends RandomSource {

    public final RandomThreadLocal randomStorage = new RandomThreadLocal();

    @Override
    public Random getRandom() {
        Object obj = randomStorage.get();
        CommonUtils.checkNotNullValue(obj, "implStorage.get()");
        return (Random) obj;
    }

}
