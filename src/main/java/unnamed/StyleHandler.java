/*
 * Starts a TVCore lazily on the first tvbus URL and returns URLs unchanged.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.tvbus.engine.TVCore;

/**
 * Play URLs of the TVBus P2P engine (tvbus://): the engine is started once, its run step on a
 * background thread, and the address is handed to the player as it is.
 */
public final class StyleHandler implements UrlRouter.UrlHandler {
    private TVCore core;

    @Override
    public void initialize() {
        if (core != null) return;
        core = new TVCore();
        // The lambda captures this local, so it runs on this instance even if stop clears core
        // first.
        TVCore started = core;
        App.execute(() -> TVCore.do__4(started));
    }

    @Override
    public boolean matches(String module, String uri) {
        // Only the module decides; the uri is not read.
        return "tvbus".equals(module);
    }

    @Override
    public String rewrite(String url) {
        initialize();
        return url;
    }

    @Override
    public void stop() {
        core = null;
    }
}
