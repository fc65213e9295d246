/*
 * Wraps a removed Item, and toString renders it as Removed[item].
 */
package unnamed;

public final class RemovedEntry {
    public final Item item;

    public RemovedEntry(Item item) { this.item = item; }

    @Override
    public final String toString() {
        return TextBuilder.startBuilder("Removed[").append(item).append(']').toString();
    }
}
