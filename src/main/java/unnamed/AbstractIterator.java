package unnamed;

import com.google.common.collect.UnmodifiableIterator;

/**
 * Read-only iterator base: remove() throws UnsupportedOperationException.
 */
public abstract class AbstractIterator<T> extends UnmodifiableIterator<T> {
}
