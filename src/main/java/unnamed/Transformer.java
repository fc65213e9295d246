package unnamed;

public interface Transformer<Z, R> {
  /**
   * Produces a resource of type R from one of type Z.
   */
  DataResource<R> transform(DataResource<Z> toTransform, TransformOptions options);
}
