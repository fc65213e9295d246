/*
 * Static address helpers: percent-decoding that falls back to the input, and turning pasted text
 * into an address by its leading slashes.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Address helpers: a stored address shown decoded, and pasted text made into an address to play.
 */
public final class UrlUtil {

    /** The address with its %-escapes decoded; left as it is when it isn't validly encoded. */
    public static String decodeUrl(String url) {
        try {
            // The decoder also turns "+" into a space. A bad escape such as "%zz" throws
            // IllegalArgumentException, which is caught here so the input is returned unchanged.
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }

    /** Pasted text as an address: trimmed, a scheme-relative address gets http, a local path file://. */
    public static String convert(String text) {
        String url = text.trim();
        if (url.startsWith("//")) return "http:" + url;
        if (url.startsWith("/")) return "file://" + url;
        return url;
    }

    public static String normalize(String text) {
        return convert(text);
    }
}
