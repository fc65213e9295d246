package unnamed;

public class ValueKey extends RequestBuilder<ValueKey> {

    @Override
    public final boolean equals(Object obj) {
        // Only another ValueKey can be equal; the superclass comparison decides the rest.
        return obj instanceof ValueKey && super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
