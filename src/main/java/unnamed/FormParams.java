/*
 * Collects request parameters in two insertion-ordered maps, so names keep the order in which they
 * were first added, and values under one name keep their adding order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A request's parameters: text values by name (a name may carry several), and file parts.
 */
public final class FormParams implements Serializable {
    public LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();
    public LinkedHashMap<String, List<FormFile>> fileParams = new LinkedHashMap<>();

    /** A file part; nothing adds one here, so it carries no fields. */
    public static final class FormFile implements Serializable {
    }

    /** Adds a value under the name, after any it already has; a null name or value is skipped. */
    public final void add(String key, String value) {
        if (key == null || value == null) return;
        List<String> values = urlParams.get(key);
        // The first value for a name creates its list and later ones append, so adding "a"=1 then
        // "a"=2 gives ["1","2"].
        if (values == null) {
            values = new ArrayList<>();
            urlParams.put(key, values);
        }
        values.add(value);
    }
}
