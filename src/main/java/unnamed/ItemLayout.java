/*
 * Bundles an item's text views; activeText always returns root, and nothing in the class reads
 * secondaryText or kind.
 */
package unnamed;

import android.widget.TextView;

/**
 * Views of a one-text item layout (adapter_search_word: the root TextView is also the text).
 */
public final class ItemLayout {
    public final TextView root;
    public final TextView secondaryText;
    public final int kind;

    public ItemLayout(TextView root, TextView secondaryText, int kind) {
        this.root = root;
        this.secondaryText = secondaryText;
        this.kind = kind;
    }

    public TextView activeText() {
        return root;
    }
}
