/*
 * A UrlRouter handler whose lifecycle methods do nothing: matches decides by module alone, and
 * rewrite hands the url to UrlUtil.convert.
 */
package unnamed;

/**
 * Play URLs of local files: a file:// URL, or an address without a scheme, which is made into one
 * to play as pasted text is (a path gets file://, a scheme-relative address http).
 */
public final class FileHandler implements UrlRouter.UrlHandler {
    @Override
    public void initialize() {
    }

    @Override
    public boolean matches(String module, String uri) {
        // The uri argument is not consulted. module must not be null; an empty module counts as no
        // scheme.
        return "file".equals(module) || module.isEmpty();
    }

    @Override
    public String rewrite(String url) {
        return UrlUtil.convert(url);
    }

    @Override
    public void stop() {
    }
}
