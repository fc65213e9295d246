/*
 * Rewrites asset URLs for playback; matches looks only at the module name, and initialize and stop
 * keep no state.
 */
package unnamed;

/**
 * Play URLs of the app's assets, written "assets://path" as the app's other asset addresses are:
 * rewritten to the "asset:///path" form that the player's data source opens.
 */
public final class AssetHandler implements UrlRouter.UrlHandler {
    @Override
    public void initialize() {
    }

    @Override
    public boolean matches(String module, String uri) {
        return "assets".equals(module);
    }

    @Override
    public String rewrite(String url) {
        return "asset:///" + url.substring("assets://".length());
    }

    @Override
    public void stop() {
    }
}
