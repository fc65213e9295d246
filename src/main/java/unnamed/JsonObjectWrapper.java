/*
 * Holds the root object being built, so builder code can pass it around as one value.
 */
package unnamed;

/**
 * Builder root around a JSON object under construction (JsonObject2.createRoot()).
 */
public final class JsonObjectWrapper {
    public final JsonObject2 root;

    public JsonObjectWrapper(JsonObject2 root) {
        this.root = root;
    }
}
