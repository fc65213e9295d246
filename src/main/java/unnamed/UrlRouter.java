/*
 * Picks a handler for a source URL and lets it rewrite that URL. The router keeps an ordered
 * handler list. findHandler returns the first handler whose matches accepts the module and URI
 * string derived from the URL. handle records a parse flag on the detail data before rewriting,
 * and stopAll stops every registered handler. InstanceHolder keeps a shared router, created when
 * that class is first loaded.
 */
package unnamed;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;

public final class UrlRouter {
    public final ArrayList handlers = new ArrayList();

    /**
     * The order of registration is the order of matching, so earlier handlers take precedence and
     * DefaultHandler is tried only after every other handler declines.
     */
    public UrlRouter() {
        this.handlers.add(new ContentHandler());
        this.handlers.add(new FileHandler());
        this.handlers.add(new AssetHandler());
        this.handlers.add(new ResourceHandler());
        this.handlers.add(new PushMessageHandler());
        this.handlers.add(new StyleHandler());
        this.handlers.add(new RedirectHandler());
        this.handlers.add(new ImageHandler());
        this.handlers.add(new DefaultHandler());
    }

    public final UrlHandler findHandler(String url) {
        String uriString;
        // A null URL is matched against an empty URI string, while Assertions.module still
        // receives the null itself.
        if (url == null) {
            uriString = "";
        } else {
            uriString = Assertions.uriString(Uri.parse(url));
        }
        String file = Assertions.module(url);
        Iterator i = this.handlers.iterator();
        while (i.hasNext()) {
            UrlHandler handler = (UrlHandler) i.next();
            if (handler.matches(file, uriString)) {
                return handler;
            }
        }
        // Null means that no handler matched, and handle then returns the URL unchanged.
        return null;
    }

    public final String handle(DetailData dataDetail) throws UnsupportedEncodingException, InterruptedException, MalformedURLException, HandlerException, RedirectException {
        String url = dataDetail.getSource().getUrl();
        UrlHandler handler = findHandler(url);
        if (handler != null) {
            // The parse flag is 0 for any matched handler and is overwritten with 1 when the match
            // is a RedirectHandler; with no match it is left as it was.
            dataDetail.setParse(0);
        }
        if (handler instanceof RedirectHandler) {
            dataDetail.setParse(1);
        }
        return handler != null ? handler.rewrite(url) : url;
    }

    public final void stopAll() {
        if (this.handlers != null) {
            Iterator i = this.handlers.iterator();
            while (i.hasNext()) {
                ((UrlHandler) i.next()).stop();
            }
        }
    }

    public interface UrlHandler {
        void initialize();

        boolean matches(String module, String uri);

        String rewrite(String url) throws UnsupportedEncodingException, InterruptedException, MalformedURLException, HandlerException, RedirectException;

        void stop();
    }

    public static final class InstanceHolder {
        public static volatile UrlRouter INSTANCE = new UrlRouter();
    }
}
