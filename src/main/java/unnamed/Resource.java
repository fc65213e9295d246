package unnamed;

/**
 * A decoded or transformed value with its class, byte size and release step; the served Glide
 * resource type, so the app's decoders and transformations hand resources to Glide as they are.
 */
public interface Resource<Z> extends com.bumptech.glide.load.engine.Resource<Z> {
}
