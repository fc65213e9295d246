/*
 * Abstract random base whose subclasses supply the backing java.util.Random.
 */
package unnamed;

import java.util.Random;

public abstract class RandomSource extends BaseRandom {
   public abstract Random getRandom();
}
