/*
 * An identity router entry. It matches by scheme only, rewrite returns its input unchanged, and
 * initialize and stop do nothing, so it keeps no state.
 */
package unnamed;

/**
 * Play URLs of local content the player opens itself (content:// and android.resource://): they
 * are played as they are.
 */
public final class ContentHandler implements UrlRouter.UrlHandler {
    @Override
    public void initialize() {
    }

    @Override
    public boolean matches(String module, String uri) {
        // The comparison is exact and case-sensitive, and a null module matches neither scheme.
        return "content".equals(module) || "android.resource".equals(module);
    }

    @Override
    public String rewrite(String url) {
        return url;
    }

    @Override
    public void stop() {
    }
}
