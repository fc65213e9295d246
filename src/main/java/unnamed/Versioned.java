/*
 * Extends StyleSpec with an item count and a long-valued builder() accessor.
 */
package unnamed;

public interface Versioned extends StyleSpec {
    int getCount();
    long builder();
}
