/*
 * canHandle tests a URI; serve builds the NanoHTTPD response for a session, URI and parameter map.
 */
package unnamed;

import fi.iki.elonen.NanoHTTPD;

import java.util.Map;

public interface HttpRouteHandler {
    boolean canHandle(String uri);

    NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session, String uri, Map<String, String> params);
}
