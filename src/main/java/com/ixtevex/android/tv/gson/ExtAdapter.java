/*
 * Turns a site's "ext" into a String whatever JSON shape it has: {"a":1} becomes the text {"a":1},
 * and "abc" stays abc.
 */
package com.ixtevex.android.tv.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads a site's "ext" as text: a JSON string as its value, an object or array as its JSON text.
 */
public class ExtAdapter implements JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Numbers and booleans are primitives too, so 5 becomes "5".
        if (json.isJsonPrimitive()) return json.getAsString();
        return json.toString();
    }
}
