/*
 * Tells an array pool how to name, measure and create int arrays, with a fixed count of 4.
 */
package unnamed;

public final class IntArrayPoolStrategy
    implements ArrayPoolAdapter <int[]> {

  @Override
  public String getName() {
    return "IntegerArrayPool";
  }

  @Override
  public int getArrayLength(final Object array) {
    return ((int[]) array).length;
  }

  @Override
  public Object newArray(final int length) {
    return new int [length];
  }

  @Override
  public int getCount() {
    return 4;
  }

}
