package unnamed;

import java.util.AbstractList;

/**
 * Subclasses implement size3() and removeAt(); size() and remove(int) are final pass-throughs, so
 * the two can never disagree.
 */
public abstract class FixedSizeList<E> extends AbstractList<E> implements ExtendedListener2 {

  /**
   * {@inheritDoc}
   *
   * <p>This method is overridden as final and delegates to {@link #size3()} which
   * should be overriden instead of this method.
   */
  @Override
  public final int size() {
    return size3();
  }

  /**
   * Returns the number of items in the {@link FixedSizeList}.
   */
  public abstract int size3();

  /** Removes the item at {@code index} and returns it. */
  public abstract E removeAt(int index);

  @Override
  public final E remove(int location) {
    return removeAt(location);
  }
}
