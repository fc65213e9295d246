/*
 * Immutable value that keeps three strings set once by the constructor. Being Serializable, it can
 * travel wherever Java serialization is used.
 */
package unnamed;

import java.io.Serializable;

/**
 * What a UrlResolver makes of a URL: the URL as given, its normalized form and the id taken from
 * it.
 */
public class Config implements Serializable {

    public final String originalUrl;
    public final String url;
    public final String id;

    public Config(String originalUrl, String url, String id) {
        this.originalUrl = originalUrl;
        this.url = url;
        this.id = id;
    }
}
