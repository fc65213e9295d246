package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * General utility class providing JSON-related helper functions
 */
public final class JsonUtils {

    /**
     * Safely gets string value from JsonObject
     * @param jsonObject JsonObject
     * @param memberName Key name
     * @return Trimmed string value, or an empty string on exception
     */
    public static String getStringSafe(JsonObject jsonObject, String memberName) {
        try {
            // A missing member, a member that is not a primitive, or a null object throws here and
            // yields "".
            return jsonObject.getAsJsonPrimitive(memberName).getAsString().trim();
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Converts a JsonElement into a JsonObject; a string primitive is parsed as JSON first
     * @param json JsonElement
     * @return JsonObject, or an empty JsonObject on exception
     */
    public static JsonObject asJsonObject(JsonElement json) {
        try {
            // A string primitive holding JSON text, such as "{\"a\":1}", is parsed first. Any
            // other primitive, or a non-object result, ends in an empty object.
            json = json.isJsonPrimitive() ? parseJson(json.getAsJsonPrimitive().getAsString()) : json;
            return json.getAsJsonObject();
        } catch (Exception ignored) {
            return new JsonObject();
        }
    }

    /**
     * Validates whether the given string is a valid JSON object
     * 
     * @param jsonString The string to validate as JSON
     * @return true if the string is a valid JSON object, false otherwise
     */
    public static boolean isValidJson(String jsonString) {
        try {
            // Only a top-level object passes. Array text such as "[1]" returns false.
            new JSONObject(jsonString);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Parses a JSON string into a JsonElement.
     * Attempts to use the JsonParser.parseString() method first,
     * falling back to the legacy parse() method if it fails.
     * 
     * @param jsonString The JSON string to parse
     * @return The parsed JsonElement
     */
    public static JsonElement parseJson(String jsonString) {
        try {
            // Throwable is caught, so a Gson without the static parseString falls back to the
            // instance parse. A parse error is also retried that way and thrown from there.
            return com.google.gson.JsonParser.parseString(jsonString);
        } catch (Throwable e) {
            return new JsonParser().parse(jsonString);
        }
    }

    /**
     * Converts Map to JsonObject
     * @param inputMap Input Map, keys and values are Strings
     * @return JsonObject
     */
    public static JsonObject toJsonObject(Map<String, String> inputMap) {
        JsonObject jsonObject = new JsonObject();
        // A null value is stored as JSON null. A null map throws.
        for (String key : inputMap.keySet()) {
            jsonObject.addProperty(key, inputMap.get(key));
        }
        return jsonObject;
    }

    /**
     * Converts a JsonElement holding an object to Map
     * @param jsonObject Input JsonElement
     * @return Map, keys and values are Strings
     */
    public static Map<String, String> toStringMap(JsonElement jsonObject) {
        HashMap<String, String> hashMap = new HashMap<>();
        JsonObject object = JsonUtils.asJsonObject(jsonObject);
        // Values are trimmed. Nested objects and arrays become "" because getStringSafe accepts
        // only primitives.
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            hashMap.put(entry.getKey(), JsonUtils.getStringSafe(object, entry.getKey()));
        }
        return hashMap;
    }

    /**
     * Gets list of strings from JsonObject
     * @param jsonObject JsonObject
     * @param memberName Optional JsonArray key name
     * @return List of strings
     */
    public static List<String> getStringList(JsonObject jsonObject, String memberName) {
        List<String> result = new ArrayList<>();

        // A missing member gives an empty list.
        if (!jsonObject.has(memberName)) return result;
        if (jsonObject.get(memberName).isJsonPrimitive() || jsonObject.get(memberName).isJsonObject()) {
            result.add(getStringSafe(jsonObject, memberName));
        } else {
            // Unlike getStringSafe, errors propagate here. A null member throws on
            // getAsJsonArray, and a nested object or array element throws on getAsString.
            for (JsonElement element : jsonObject.getAsJsonArray(memberName)) {
                result.add(element.getAsString());
            }
        }

        return result;
    }

    /**
     * Gets list of JsonObjects from JsonObject
     * @param jsonObject JsonObject
     * @param memberName Optional JsonArray key name
     * @return List of JsonObjects
     */
    public static List<JsonElement> getJsonObjectList(JsonObject jsonObject, String memberName) {
        List<JsonElement> result = new ArrayList<>();

        if (!jsonObject.has(memberName)) return result;
        // A single object is wrapped as a one-element list. Array elements must all be objects, or
        // getAsJsonObject throws.
        if (jsonObject.get(memberName).isJsonObject()) {
            result.add(jsonObject.get(memberName).getAsJsonObject());
        } else {
            for (JsonElement jsonElement : jsonObject.getAsJsonArray(memberName)) {
                result.add(jsonElement.getAsJsonObject());
            }
        }
        return result;
    }
}
