package unnamed;

public abstract class ValueConsumer<S>
{
    /**
     * Called with each value to be consumed.
     */
    public abstract void accept(S bit);
}
