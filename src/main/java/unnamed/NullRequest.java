/*
 * A request that answers every query with nothing. Each string, array, enumeration, URL buffer and
 * response getter returns null, and the content length is 0. Callers must handle null from each of
 * these getters.
 */
package unnamed;

import java.util.Enumeration;

public final class NullRequest extends ProgressBinding implements Cipher2 {
    /**
     * Only the listener goes to ProgressBinding; the object stores no request data of its own.
     */
    public NullRequest(ChangeListener listener) {
        super(listener);
    }

    @Override
    public String getContextPath() {
        return null;
    }

    @Override
    public String getHeader(String name) {
        return null;
    }

    @Override
    public String getPathInfo() {
        return null;
    }

    @Override
    public String getMethod() {
        return null;
    }

    @Override
    public String getRequestUri() {
        return null;
    }

    @Override
    public StringBuffer getRequestUrl() {
        return null;
    }

    /**
     * noBind is ignored; this never produces a response.
     */
    @Override
    public Response2 getOutput(boolean noBind) {
        return null;
    }

    @Override
    public String getServletPath() {
        return null;
    }

    @Override
    public Cookie[] getCookies() {
        return null;
    }

    @Override
    public Enumeration getHeaders(String name) {
        return null;
    }

    @Override
    public String getQueryString() {
        return null;
    }

    @Override
    public Enumeration getHeaderNames() {
        return null;
    }

    @Override
    public String getProtocol() {
        return null;
    }

    @Override
    public long getContentLengthLong() {
        return 0;
    }
}
