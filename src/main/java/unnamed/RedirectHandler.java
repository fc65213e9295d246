/*
 * Strips the scheme from play URLs of the video module, leaving the page address; it has no state
 * to set up or stop.
 */
package unnamed;

/**
 * Play URLs marked for parsing, "video://" followed by the page's address: the page's address is
 * handed on, and the router sets parse mode 1 so that the page is parsed for its media.
 */
public final class RedirectHandler implements UrlRouter.UrlHandler {
    @Override
    public void initialize() {
    }

    @Override
    public boolean matches(String module, String uri) {
        return "video".equals(module);
    }

    @Override
    public String rewrite(String url) {
        return url.substring("video://".length());
    }

    @Override
    public void stop() {
    }
}
