/*
 * Serves two routes of the local NanoHTTPD server, chosen by canHandle. serve reads the query
 * parameters, returns an HTML form for the root route, and for /action dispatches on do to post an
 * event on the app's bus, answering ResponseFactory.ok on success and ResponseFactory.error
 * otherwise.
 */
package unnamed;

import android.text.TextUtils;

import fi.iki.elonen.NanoHTTPD;

import java.util.Map;

/**
 * The phone's side of the local server. "/" serves the page that a QR code's "?tab=N" names: tab 3
 * sends a setting, any other tab pushes a URL. "/action" takes what the pages send: do=push posts
 * (2, url, type) on the bus, where the danmaku search listens, and a URL that is no danmaku opens in
 * the player over the screen in front (PushMessageHandler); do=setting posts (3, text, name), which
 * the config, proxy and user-agent dialogs fill in and submit; do=cast posts the sources config
 * address and the history record (JSON) that another device sends as a SourcePair, which the home
 * screen loads and opens (CastCallback).
 */
public final class ActionRouteHandler implements HttpRouteHandler {

    @Override
    public final boolean canHandle(String uri) {
        return "/".equals(uri) || "/action".equals(uri);
    }

    @Override
    public final NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session, String uri, Map<String, String> files) {
        Map<String, String> params = session.getParms();
        if ("/".equals(uri)) {
            // Any tab value other than "3", or none at all, gives the URL form.
            boolean setting = "3".equals(params.get("tab"));
            String fields = setting ? "<input name='name' placeholder='name'><input name='text' placeholder='value'>" : "<input name='url' placeholder='URL'>";
            // The form has no method, so it submits by GET to /action with the hidden do field,
            // and its inputs arrive as the parameters read below.
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, NanoHTTPD.MIME_HTML, "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'></head><body><form action='/action'><input type='hidden' name='do' value='"
                    + (setting ? "setting" : "push") + "'>" + fields + "<button>OK</button></form></body></html>");
        }
        String url = params.get("url");
        String type = params.get("type");
        // String.valueOf turns a missing do into "null", which falls to default and the error
        // answer instead of throwing in the switch.
        switch (String.valueOf(params.get("do"))) {
            case "push":
                // An empty or missing url breaks out to the error answer.
                if (TextUtils.isEmpty(url)) break;
                Globals.getEventBus().post(new ValueTriple(2, url, type));
                if (!"danmu".equals(type) && !url.startsWith("danmu://")) new PushMessageHandler().rewrite("push://" + url);
                return ResponseFactory.ok();
            case "setting":
                // text and name are posted even when missing, as nulls.
                Globals.getEventBus().post(new ValueTriple(3, params.get("text"), params.get("name")));
                return ResponseFactory.ok();
            case "cast":
                HistoryRecord history = HistoryRecord.parse(params.get("history"));
                // Needs both a non-empty config and a history that parses; otherwise the error
                // answer.
                if (TextUtils.isEmpty(params.get("config")) || history == null) break;
                Globals.getEventBus().post(new SourcePair(CrashLog.of(params.get("config"), 0), history));
                return ResponseFactory.ok();
            default:
                break;
        }
        // Reached by every break and by an unknown do value.
        return ResponseFactory.error(null);
    }
}
