/*
 * Runs a NanoHTTPD server on the given port: serve parses POST and PUT bodies, then offers the
 * path to each route in turn, and answers with a plain-text 404 when none claims it.
 */
package unnamed;

import fi.iki.elonen.NanoHTTPD;

import java.util.HashMap;
import java.util.Map;

/**
 * The local web server that ScanServerManager starts: each request goes to the first route that
 * claims its path, and the routes build their replies with the static helpers here.
 */
public final class ResponseFactory extends NanoHTTPD {

    /**
     * Order matters, because a path claimed by an earlier handler never reaches a later one.
     */
    public final HttpRouteHandler[] routes = {new CacheHandler(), new DanmuSearchHandler(), new ActionRouteHandler()};

    public ResponseFactory(int port) {
        super(port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        // parseBody fills this map with the temporary file paths of uploaded parts, keyed by field
        // name, and the map is passed on to the route.
        Map<String, String> files = new HashMap<>();
        try {
            // Reads a form or upload body into the session's parameters and files.
            if (Method.POST.equals(session.getMethod()) || Method.PUT.equals(session.getMethod())) {
                session.parseBody(files);
            }
        } catch (Exception e) {
            // A body that fails to parse gets a 500 with the exception's message before any route
            // sees it.
            return error(e.getMessage());
        }
        for (HttpRouteHandler route : routes) {
            if (route.canHandle(uri)) {
                return route.serve(session, uri, files);
            }
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
    }

    public static Response ok() {
        return okText("OK");
    }

    public static Response okText(String text) {
        return newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, text);
    }

    public static Response error(String message) {
        return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, message);
    }
}
