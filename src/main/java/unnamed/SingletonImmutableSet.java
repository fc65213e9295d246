/*
 * Immutable set that holds exactly one non-null element and always reports a size of 1. contains,
 * hashCode and toString derive directly from that element, while iteration and asList build a
 * one-element ResultCollector on each call.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

/** 只包含一个类型为 E 对象的 Set 实现. */
public final class SingletonImmutableSet<E> extends FixedSet<E> {
    public final transient E element;

    public SingletonImmutableSet(E element) {
        // requireNonNull rejects null at construction, so contains, hashCode and toString can call
        // the element's methods without further checks.
        this.element = Objects.requireNonNull(element);
    }

    @Override
    public final boolean contains(Object target) {
        // A null target gives false through equals.
        return this.element.equals(target);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final UnmodifiableIterator<E> unmodifiableIterator() {
        return ResultCollector.of(element).unmodifiableIterator();
    }

    @Override
    public final Iterator iterator() {
        return unmodifiableIterator();
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int copyInto(Object[] dst, int offset) {
        // Writes the single element at offset and returns the next free index: offset 3 returns 4.
        dst[offset] = element;
        return offset + 1;
    }

    @Override
    public final ResultCollector<E> asList() {
        return ResultCollector.of(element);
    }

    @Override
    public final int hashCode() {
        // Matches the set rule that the hash is the sum of element hashes, here a single term.
        return element.hashCode();
    }

    @Override
    public final String toString() {
        String elementToString = element.toString();
        // Capacity is the element's text plus 2 for the brackets, so "ab" gives "[ab]".
        return new StringBuilder(String.valueOf(elementToString).length() + 2).append('[').append(elementToString).append(']').toString();
    }
}
