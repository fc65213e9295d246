package unnamed;

import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderNull;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.api.PythonSpiderCompatible;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the spider of a type 3 site from its api, once per site key: a Python api (.py) runs in
 * PythonSpiderCompatible, a JavaScript api (.js) in the QuickJS spider; each is initialised with
 * the site's ext. A jar (csp_) api needs a dex class loader, which this host has not, so it and
 * any spider that fails to load answer as SpiderNull.
 */
public final class SpiderLoader {
    public final ConcurrentHashMap<String, Spider> spiders = new ConcurrentHashMap<>();

    public static final class Holder {
        public static final SpiderLoader INSTANCE = new SpiderLoader();
    }

    public Spider getSpider(SiteConfig site) {
        String key = site.getKey();
        Spider cached = spiders.get(key);
        if (cached != null) return cached;
        String api = site.getApi() == null ? "" : site.getApi();
        String path = api.contains("?") ? api.substring(0, api.indexOf('?')) : api;
        Spider spider;
        try {
            if (path.endsWith(".py")) spider = new PythonSpiderCompatible(key, api, site.getExt());
            else if (path.endsWith(".js")) spider = new com.ixtevex.quickjs.crawler.Spider(api, null);
            else spider = new SpiderNull();
            spider.init(App.instance, site.getExt());
        } catch (Throwable e) {
            e.printStackTrace();
            spider = new SpiderNull();
        }
        spiders.put(key, spider);
        return spider;
    }
}
