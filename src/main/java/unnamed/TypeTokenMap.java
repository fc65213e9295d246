/*
 * A subclass that captures Map<Object, Object> as a full generic type for Gson deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class TypeTokenMap extends TypeToken<Map<Object, Object>> {
    public TypeTokenMap() {
    }
}
