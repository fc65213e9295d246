package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps List<QuickItem> as a generic type for Gson to read, which erasure would
 * otherwise drop: the cached home videos come back as the items that the home cards bind.
 */
class ListTypeToken extends TypeToken<List<QuickItem>> {
    public ListTypeToken() {}
}
