/*
 * Splits a character sequence with the given splitter. Each iterator() call starts a fresh
 * SeparatorIterator over the whole input, and toString prints the pieces as "[a, b, c]".
 */
package unnamed;

import java.util.Iterator;

public final class SplitIterable implements Iterable<String> {
  public final Splitter splitter;
  public final CharSequence input;

  public SplitIterable(
          Splitter splitter, final CharSequence input) {
    this.splitter = splitter;
    this.input = input;
  }

  @Override
  public Iterator<String> iterator() {
    // The splitter's strategy must be a SeparatorStrategy, or this cast throws ClassCastException.
    SeparatorStrategy strategy = (SeparatorStrategy) splitter.strategy;
    return new SeparatorIterator(strategy, splitter, input);
  }

  @Override
  public String toString() {
    Joiner joiner = new Joiner(", ");
    StringBuilder builder = new StringBuilder();
    builder.append('[');
    joiner.appendTo(builder, iterator());
    return builder.append(']').toString();
  }
}
