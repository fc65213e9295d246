/*
 * Reads a URL field into a UrlSource. An array is read as name and address pairs into values, a
 * string becomes the single URL, and a JSON null leaves the source as constructed.
 */
package com.ixtevex.android.tv.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import unnamed.NameValue;
import unnamed.UrlSource;

/**
 * Reads a player result's "url": a plain string is one address; an array lists name and address
 * in turn ("name1", "url1", "name2", "url2", ...).
 */
public class UrlAdapter implements JsonDeserializer<UrlSource> {
    @Override
    public UrlSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        UrlSource source = new UrlSource();
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            // The i + 1 < size test stops before an unpaired trailing name, so ["a","u1","b"]
            // gives the one pair (a, u1); an empty array gives no values.
            for (int i = 0; i + 1 < array.size(); i += 2) {
                // getAsString throws for object or array elements, which fails the whole parse.
                source.values.add(new NameValue(array.get(i).getAsString(), array.get(i + 1).getAsString()));
            }
        } else if (!json.isJsonNull()) {
            // A number is also taken as text here, while an object value throws.
            source.setUrl(json.getAsString());
        }
        return source;
    }
}
