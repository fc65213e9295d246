/*
 * Owns one ResourceCache, created with the argument 5 when the holder is built.
 */
package unnamed;

public final class ResourceHolder {
    public final ResourceCache cache;
    public ResourceHolder(){
        cache = new ResourceCache(5);
    }
}
