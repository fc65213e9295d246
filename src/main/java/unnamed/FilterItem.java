/*
 * Gson fills these public fields by the serialized names shown. Nothing is checked, so any field
 * whose key is absent stays null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One filter of a site category ("filters" of a home result): a key sent with the category
 * request, its label, the initial value and the choices (each a name "n" and a value "v").
 */
public final class FilterItem {
    @SerializedName("key")
    public String key;
    @SerializedName("name")
    public String name;
    @SerializedName("init")
    public String init;
    @SerializedName("value")
    public List<NameValue> value;
}
