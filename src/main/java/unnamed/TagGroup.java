/*
 * Abstract titled tag group with an expanded flag; tags is a read-only view, so later changes to
 * the caller's list still show through it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class TagGroup implements SelfTyped<TagGroup> {
    public final String title;
    public final List<String> tags;
    public final boolean expanded;

    public TagGroup(String title, List<String> tags, boolean expanded) {
        this.title = title;
        this.tags = Collections.unmodifiableList(tags);
        this.expanded = expanded;
    }
}
