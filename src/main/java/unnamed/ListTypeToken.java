package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps List<Object> as a generic type for Gson to read, which erasure would
 * otherwise drop.
 */
class ListTypeToken extends TypeToken<List<Object>> {
    public ListTypeToken() {}
}
