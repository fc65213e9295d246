/*
 * Holds a list of name/value addresses and a selection index. The address returned is the value at
 * the clamped index, or an empty string when the list is empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A player result's "url": one address, or several named ones (a quality or line each, as
 * name/value pairs). The selected one (the first unless a quality was chosen) is the address that
 * plays.
 */
public final class UrlSource {
    public final List<NameValue> values = new ArrayList<>();
    private int position;

    public UrlSource() {
    }

    public String getUrl() {
        return values.isEmpty() ? "" : values.get(getSelectedIndex()).getValue();
    }

    public List<NameValue> getItems() {
        return values;
    }

    /** The chosen quality's index, kept inside the list. */
    public int getSelectedIndex() {
        // Clamps the stored position: with 3 values, 5 gives 2 and -1 gives 0. An empty list also
        // gives 0, so callers check isEmpty before get, as getUrl does.
        return Math.max(0, Math.min(position, values.size() - 1));
    }

    /** Chooses the quality at this index (the quality adapter's remembered choice). */
    public void setCounter(int position) {
        this.position = position;
    }

    public void setUrl(String url) {
        // Only the first entry's address is replaced; other qualities and the selection stay as
        // they are.
        if (values.isEmpty()) values.add(new NameValue(url));
        else values.get(0).setValue(url);
    }
}
