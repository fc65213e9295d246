package unnamed;

import java.util.Iterator;

/**
 * A source of elements that can be iterated.
 *
 * @param <T>
 *        The element type of this sequence
 */
public interface Sequence<T> {

  /**
   * A Sequence does not extend Iterable, so for-each loops cannot take it directly.
   */
  Iterator<T> iterator ();
}
