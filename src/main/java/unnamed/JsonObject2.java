/*
 * A string-keyed map whose typed getters never throw on a missing or mistyped value; each returns
 * a default instead. createRoot wraps a new empty instance in a JsonObjectWrapper.
 */
package unnamed;

import java.util.HashMap;

public final class JsonObject2 extends HashMap<String, Object> {
   public static JsonObjectWrapper createRoot() {
      return new JsonObjectWrapper(new JsonObject2());
   }

   public final String getString(String key, String defaultValue) {
      return this.get(key) instanceof String ? (String)this.get(key) : defaultValue;
   }

   public final int getInt(String key) {
      Object value = this.get(key);
      // Non-integral numbers are truncated by intValue, so 3.9 gives 3.
      return value instanceof Number ? ((Number)value).intValue() : 0;
   }

   public final SafeList getArray(String key) {
      SafeList emptyList = new SafeList();
      // The empty fallback is built on every call and is not put into the map, so adding to it
      // stores nothing; getObject behaves the same way.
      return this.get(key) instanceof SafeList ? (SafeList)this.get(key) : emptyList;
   }

   public final JsonObject2 getObject(String key) {
      JsonObject2 emptyObject = new JsonObject2();
      return this.get(key) instanceof JsonObject2 ? (JsonObject2)this.get(key) : emptyObject;
   }
}
