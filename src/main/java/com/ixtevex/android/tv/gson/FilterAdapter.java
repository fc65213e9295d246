/*
 * Builds an insertion-ordered map from category id to filter list, so the categories keep the
 * order of the JSON keys. Each array value is handed back to Gson as a List<FilterItem>. Input
 * that is not an object gives an empty map, never null.
 */
package com.ixtevex.android.tv.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.FilterItem;

/**
 * Reads a result's "filters": an object keyed by category id, each holding a list of filters.
 * Entries that are not lists are skipped, so one malformed category keeps the others.
 */
public class FilterAdapter implements JsonDeserializer<LinkedHashMap<String, List<FilterItem>>> {
    @Override
    public LinkedHashMap<String, List<FilterItem>> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        LinkedHashMap<String, List<FilterItem>> filters = new LinkedHashMap<>();
        // For example, an array or a string under "filters" yields {} instead of failing.
        if (!json.isJsonObject()) return filters;
        // The anonymous TypeToken subclass keeps the generic element type, which List.class alone
        // would lose.
        Type listType = new TypeToken<List<FilterItem>>() {}.getType();
        JsonObject object = json.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            // For {"1":[...],"2":"x"} only "1" is kept, and an error inside a list's items still
            // fails the whole parse.
            if (entry.getValue().isJsonArray()) filters.put(entry.getKey(), context.deserialize(entry.getValue(), listType));
        }
        return filters;
    }
}
