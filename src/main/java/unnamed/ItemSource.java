package unnamed;

import java.util.List;

/**
 * Provides {@link SourceItem}s looked up by a text query.
 */
public abstract class ItemSource extends ExceptionCallback {

    @Override
    public Long convert(Object t) {
        // Unchecked cast: any argument that is not a SourceItem throws ClassCastException before
        // convertItem runs.
        return convertItem(((SourceItem) t));
    }

    public abstract Long convertItem(SourceItem t);

    /**
     * @param query Text to look items up by.
     * @return The items matching the query.
     */
    public abstract List<SourceItem> filterItems(String query);

    public abstract void setSource(String source);
}
