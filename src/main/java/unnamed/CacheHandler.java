/*
 * Handles HTTP requests to "/cache" by storing, reading or deleting a string preference whose name
 * is built from the "rule" and "key" parameters. The "do" parameter picks set, get or del, and any
 * other value gets an error response.
 */
package unnamed;

import android.text.TextUtils;

import fi.iki.elonen.NanoHTTPD;

import java.util.Map;

public final class CacheHandler implements HttpRouteHandler {

    /**
     * Joins "cache_", then the rule followed by "_" when the rule is non-null and non-empty, then
     * the key. So rule "a" with key "b" and a missing rule with key "b" name different entries.
     */
    public final String buildKey(String rule, String key)
    {
        return MiscHelpers.appendPair(FragmentVisibilityUtils.startBuilder("cache_"), TextUtils.isEmpty(rule) ? "" : FragmentVisibilityUtils.concatPair(rule, "_"), key);
    }

    @Override
    public final boolean canHandle(String uri) {
        return "/cache".equals(uri);
    }

    @Override
    public final NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session, String uri, Map<String, String> files) {
        Map<String, String> params = session.getParms();
        String rule = params.get("rule");
        String key = params.get("key");
        String action = params.get("do");
        // A missing "do" becomes "" because switching on a null String would throw.
        action = action == null ? "" : action;

        switch (action) {
            case "set":
                String value = params.get("value");
                PreferenceUtils.putValue(buildKey(rule, key), value);
                return ResponseFactory.ok();
            case "get":
                return ResponseFactory.okText(PreferenceUtils.getStringOrEmpty(buildKey(rule, key)));
            case "del":
                PreferenceUtils.removeKey(buildKey(rule, key));
                return ResponseFactory.ok();
            default:
                break;
        }
        return ResponseFactory.error(null);
    }
}
