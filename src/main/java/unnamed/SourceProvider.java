package unnamed;

/**
 * Subclasses resolve a path string to an EmptyResult.
 */
public abstract class SourceProvider extends ExceptionCallback {

    public abstract EmptyResult source(String path);


}
