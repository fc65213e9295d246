/*
 * Enum of built-in addresses, each fixed in the constructor and read back through the url field or
 * getUrl.
 */
package unnamed;

/**
 * Built-in addresses. DEFAULT is the release page shown when custom_config names none
 * (release_url); the app ships without one.
 */
public enum UrlConfig {
    DEFAULT("");

    public final String url;

    UrlConfig(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
