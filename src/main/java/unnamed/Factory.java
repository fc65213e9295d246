/*
 * Builds a Loader from a ModelLoaderRegistry and offers a reset call.
 */
package unnamed;

public interface Factory<T, Y> {
    Loader<T, Y> createAdapter(ModelLoaderRegistry registry);

    void reset();
}
