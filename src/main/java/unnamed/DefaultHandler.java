/*
 * Catch-all URL handler that accepts every URL and returns it unchanged.
 */
package unnamed;

/**
 * The last handler: it takes every play URL that no handler before it takes (http, https and the
 * streaming schemes the player reads itself) and leaves it as it is.
 */
public final class DefaultHandler implements UrlRouter.UrlHandler {
    @Override
    public void initialize() {
    }

    @Override
    public boolean matches(String module, String uri) {
        // Because this matches everything, no handler checked after this one is ever reached.
        return true;
    }

    @Override
    public String rewrite(String url) {
        return url;
    }

    @Override
    public void stop() {
    }
}
