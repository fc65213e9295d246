/*
 * Serves each indexed component from the enclosing container's itemAt.
 */
package unnamed;

public final class ItemAccessor extends Container<Object, Object>.RefreshContr<Object> {
    public final Container container;

    public ItemAccessor(Container container) {
        // RefreshContr is a non-static inner class, so it must be bound to this container.
        container.super();
        this.container = container;
    }

    @Override // unnamed.Container.RefreshContr
    public final Object extractComponents(int i) {
        return this.container.itemAt(i);
    }
}
