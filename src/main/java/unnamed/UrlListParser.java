/*
 * Splits reply text into a list of distinct addresses, one per line.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The play addresses of a URL list reply, one a line as a playlist gives them: blank lines and
 * "#" lines (playlist tags and comments) are skipped. The list is an ArrayList, so callers may put
 * an address in front.
 */
public final class UrlListParser {
    public static List<String> parse(String text) {
        List<String> urls = new ArrayList<>();
        if (text == null) return urls;
        for (String line : text.split("\\r?\\n")) {
            line = line.trim();
            // A duplicate keeps its first position, so "a\nb\na" gives [a, b]. Trimming happens
            // first, so " a" and "a" count as the same address.
            if (!line.isEmpty() && !line.startsWith("#") && !urls.contains(line)) urls.add(line);
        }
        return urls;
    }
}
