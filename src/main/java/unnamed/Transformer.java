/*
 * Turns a resource of one type into another, using decode options.
 */
package unnamed;

public interface Transformer<Z, R> {
  Resource<R> transform(Resource<Z> toTransform, DecodeOptions options);
}
