/*
 * Resolves a site to a spider by the path part of its api, caches a spider only once it has loaded
 * and initialised, and fetches jars over HTTP into the cache directory.
 */
package unnamed;

import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderNull;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.api.PythonSpiderCompatible;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import dalvik.system.DexClassLoader;
import okhttp3.Response;

/**
 * Loads the spider of a type 3 site from its api, once per site key: a Python api (.py) runs in
 * PythonSpiderCompatible, a JavaScript api (.js) in the QuickJS spider; each is initialised with
 * the site's ext; any other api (csp_Name) is the class com.github.catvod.spider.Name of the jar
 * that the site names (SiteConfig.getJar; a site without one has the config's "spider"), opened with the platform's dex class loader. A spider
 * that fails to load answers as SpiderNull: so does every jar spider on a host whose class loader
 * reads no dex, as this one (Robolectric on a JVM). That answer is not kept: the site's next call
 * loads its spider again.
 */
public final class SpiderLoader {
    /**
     * Keyed by site key; a concurrent map lets calls from several threads read and store without a
     * lock.
     */
    public final ConcurrentHashMap<String, Spider> spiders = new ConcurrentHashMap<>();

    public static final class Holder {
        public static final SpiderLoader INSTANCE = new SpiderLoader();
    }

    public Spider getSpider(SiteConfig site) {
        String key = site.getKey();
        Spider cached = spiders.get(key);
        if (cached != null) return cached;
        String api = site.getApi() == null ? "" : site.getApi();
        // Example: "a.py?x=1" gives the path "a.py", so the type test ignores the query while the
        // spider still gets the full api.
        String path = api.contains("?") ? api.substring(0, api.indexOf('?')) : api;
        Spider spider;
        try {
            if (path.endsWith(".py")) spider = new PythonSpiderCompatible(key, api, site.getExt());
            else if (path.endsWith(".js")) spider = new com.ixtevex.quickjs.crawler.Spider(api, null);
            else spider = (Spider) loadJar(site).loadClass("com.github.catvod.spider." + api.replace("csp_", "")).getDeclaredConstructor().newInstance();
            // Runs for all three kinds, so an init failure also ends in the catch and nothing is
            // cached.
            spider.init(App.instance, site.getExt());
            spiders.put(key, spider);
        } catch (Throwable e) {
            e.printStackTrace();
            // Catches Throwable, so class-loading errors such as NoClassDefFoundError from the jar
            // also fall back.
            spider = new SpiderNull();
        }
        return spider;
    }

    /** The site's jar, fetched once into the cache (an answer that is no success is not kept) and opened. */
    public static ClassLoader loadJar(SiteConfig site) throws Exception {
        String url = site.getJar();
        // Named by the hex of the URL's hashCode: a hash of -1 gives jar/ffffffff.jar.
        File jar = FileUtils.cacheFile("jar" + File.separator + Integer.toHexString(url.hashCode()) + ".jar");
        // An existing file is reused as it is; the URL is fetched only when the file is absent.
        if (!jar.exists()) {
            try (Response response = HttpClientFactory.newCall(url).execute()) {
                if (!response.isSuccessful()) throw new IOException(url + ": HTTP " + response.code());
                FileUtils.copy(response.body().byteStream(), jar);
            }
        }
        File dex = FileUtils.cacheFile("jar" + File.separator + "dex");
        dex.mkdirs();
        // The app's class loader is the parent, so the jar's classes resolve Spider to the same
        // class and the cast in getSpider succeeds.
        return new DexClassLoader(jar.getAbsolutePath(), dex.getAbsolutePath(), null, App.instance.getClassLoader());
    }
}
