/*
 * Holds the advertisement reply. It has no setters, so only reflection, such as a JSON
 * deserializer, fills its fields.
 */
package unnamed;

import com.google.gson.JsonElement;

/** The advertisement list reply: status 1 means data holds the list that is stored. */
public final class AdResponse {
    private int status;
    private JsonElement data;

    public int getStatus() {
        return status;
    }

    public JsonElement getData() {
        return data;
    }
}
