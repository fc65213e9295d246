/*
 * A single shared store of the parsed config's lists and its chosen entries; readers take the
 * lists by reference, so clear empties them in place for every holder. Lookups never return null:
 * a missing home or key yields the first site or a new SiteConfig instead.
 */
package unnamed;

import com.github.catvod.crawler.Spider;

import java.util.ArrayList;
import java.util.List;

/**
 * What the loaded site config holds: its sites with the home site, its parses with the one in use,
 * the play flags that need a parse, and the DoH servers to choose from. AppEnv fills it when it parses a config.
 */
public final class SiteRepository {
    public final List<SiteConfig> sites = new ArrayList<>();
    public final List<SourceItem> parses = new ArrayList<>();
    public final List<String> flags = new ArrayList<>();
    /** The DoH servers that the config offers. */
    public final List<BridgeMessage> doh = new ArrayList<>();
    public SiteConfig home;
    public SourceItem parse;
    /** The site whose spider served the last home page. */
    public SiteConfig recent;

    public static final class Holder {
        public static final SiteRepository instance = new SiteRepository();
    }

    public List<SiteConfig> getSites() {
        return sites;
    }

    /** The home site: the chosen one, else the first site, else an empty one. */
    public SiteConfig getCurrentSite() {
        // Example: with home unset and sites [a, b], a is returned; with no sites, each call makes
        // a new site through SiteConfig.withKey, which is not added to the list.
        if (home != null) return home;
        return sites.isEmpty() ? SiteConfig.withKey("") : sites.get(0);
    }

    public SiteConfig current() {
        return getCurrentSite();
    }

    /** The site of this key, or an empty site of this key when the config has none. */
    public SiteConfig getSite(String key) {
        // A linear scan that calls getKey().equals on each site, so every stored site needs a
        // non-null key; the first match wins when keys repeat.
        for (SiteConfig site : sites) if (site.getKey().equals(key)) return site;
        return SiteConfig.withKey(key);
    }

    /** The spider of a type 3 site, loaded from its api (jar, js or py) by the spider loader. */
    public Spider createSpider(SiteConfig site) {
        // Caching of spiders is done by the loader, keyed by the site's key.
        return SpiderLoader.Holder.INSTANCE.getSpider(site);
    }

    public void markLoaded(SiteConfig site) {
        this.recent = site;
    }

    /** The config row (type 0) that the sites came from. */
    public CrashLog createCrashLog() {
        return AppEnv.Holder.instance.config;
    }

    /** Makes this parse the one in use. */
    public void save(SourceItem item) {
        this.parse = item;
    }

    public List<SourceItem> getEntries() {
        return parses;
    }

    public List<String> getKnownNames() {
        return flags;
    }

    public void clear() {
        sites.clear();
        parses.clear();
        flags.clear();
        doh.clear();
        home = null;
        parse = null;
        recent = null;
    }
}
