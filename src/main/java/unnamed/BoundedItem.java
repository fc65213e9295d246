/*
 * Exposes the four edges of an item's on-screen rectangle as floats.
 */
package unnamed;

/**
 * Something with a rectangle on the screen.
 */
public interface BoundedItem {
    float getLeft();

    float getTop();

    float getRight();

    float getBottom();
}
