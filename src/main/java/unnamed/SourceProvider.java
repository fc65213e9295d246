package unnamed;

/**
 * Subclasses look a live up by its name.
 */
public abstract class SourceProvider extends BaseDao {

    public abstract EmptyResult findByName(String name);


}
