/*
 * Routes thunder, magnet and ed2k URLs: rewrite creates the download helper when it is needed,
 * queues a TaskRunnable4 of kind 0 with it on App.execute and returns the URL unchanged; stop
 * drops the helper, so the next rewrite makes a new one.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.xunlei.downloadlib.XLTaskHelper;
import com.xunlei.downloadlib.parameter.GetTaskId;

/**
 * Play URLs of the Xunlei download engine (thunder://, magnet:, ed2k://): the engine's task step is
 * run for the address in the background and the address is handed to the player as it is.
 */
public final class ResourceHandler implements UrlRouter.UrlHandler {
    private XLTaskHelper helper;

    @Override
    public void initialize() {
        if (helper == null) helper = new XLTaskHelper();
    }

    @Override
    public boolean matches(String module, String uri) {
        return "thunder".equals(module) || "magnet".equals(module) || "ed2k".equals(module);
    }

    @Override
    public String rewrite(String url) {
        // Called here as well, so rewrite works before any initialize and after a stop.
        initialize();
        App.execute(new TaskRunnable4(helper, new GetTaskId(), 0));
        return url;
    }

    @Override
    public void stop() {
        helper = null;
    }
}
