package unnamed;

public interface ChainStep<S> extends ChainContext.Element {
    /**
     * deliver pushes a state in; transform derives a value of S from a context.
     */
    void deliver(Object state);

    S transform(ChainContext context);
}
