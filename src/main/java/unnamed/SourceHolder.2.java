package unnamed;

public final class SourceHolder implements Listeners.Listener {
    public final Owner owner;

    /**
     * Holds only the owner reference it was built with.
     */
    public SourceHolder(Owner owner) {
        this.owner = owner;
    }
}
