/*
 * Builds and caches one shared OkHttpClient held by the ClientHolder singleton, and offers helpers
 * that make calls on it. initDns and setProxy change the DNS or proxy settings and clear the
 * cached client, so the next getClient call rebuilds it with those settings. Calls created before
 * that keep the old client. getClient reads only ClientHolder.INSTANCE, so the instance methods
 * affect it only when called on that object. The proxy settings live in one lazily created
 * SelectiveProxySelector, which is shared by the client builder and the JVM-wide ProxySelector
 * default.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.dnsoverhttps.DnsOverHttps;

public final class HttpClientFactory {
  /**
   * Captured once at class load, before setProxy can replace the default, so the system selector
   * can be restored when the proxy is cleared.
   */
  public static final java.net.ProxySelector systemProxySelector = java.net.ProxySelector.getDefault();

  public OkHttpClient client;
  public DnsOverHttps dnsOverHttps;
  public SelectiveProxySelector proxyConfig;
  public boolean proxyEnabled;

  public static OkHttpClient getClient() {
    // Reuses the cached client; the field is null at first and after initDns or setProxy clears
    // it.
    if (ClientHolder.INSTANCE.client != null) return ClientHolder.INSTANCE.client;
    var b = new OkHttpClient.Builder()
        .cookieJar(WebViewCookieJar.InstanceHolder.instance)
        .addInterceptor(new RequestHeaderInterceptor())
        .addNetworkInterceptor(new NetworkInterceptor())
        .connectTimeout(30_000, TimeUnit.MILLISECONDS)
        .readTimeout(30_000, TimeUnit.MILLISECONDS)
        .writeTimeout(30_000, TimeUnit.MILLISECONDS)
        .dns(ClientHolder.INSTANCE.dnsOverHttps != null ? ClientHolder.INSTANCE.dnsOverHttps : Dns.SYSTEM)
        .followRedirects(true)
        .sslSocketFactory(new TlsSocketFactory(), TlsSocketFactory.trustManager)
        .hostnameVerifier(PlatformHostnameVerifier.INSTANCE);
    // With a proxy set, the shared SelectiveProxySelector is used; otherwise the selector captured
    // at class load is used.
    b.proxySelector(ClientHolder.INSTANCE.proxyEnabled ? getProxyConfig() : systemProxySelector);
    ClientHolder.INSTANCE.client = b.build();
    return ClientHolder.INSTANCE.client;
  }

  public static SelectiveProxySelector getProxyConfig() {
    if (ClientHolder.INSTANCE.proxyConfig != null) return ClientHolder.INSTANCE.proxyConfig;
    ClientHolder.INSTANCE.proxyConfig = new SelectiveProxySelector();
    return ClientHolder.INSTANCE.proxyConfig;
  }

  public static Call buildCall(String url, Headers h, ParamMap<String, String> q) {
    var c = getClient();
    var r = new Request.Builder();
    // requireNonNull throws when HttpUrl.parse rejects the URL. Each entry of q is appended as an
    // encoded query parameter, so parameters already in url are kept and a repeated name is added
    // again rather than replaced.
    var httpBuilder = Objects.requireNonNull(HttpUrl.parse(url)).newBuilder();
    for (var e : q.entrySet()) httpBuilder.addQueryParameter(e.getKey(), e.getValue());
    return c.newCall(r.url(httpBuilder.build()).headers(h).build());
  }

  public final void initDns(BridgeMessage i) {
    var clientBuilder = new OkHttpClient.Builder();
    // The DoH resolver gets its own client, with a disk cache in a doh folder under the cache
    // root, so its responses are cached apart from the main client.
    var _cacheDir = StringConcat.concat(String.valueOf(FileUtils.cacheRoot()), File.separator, "doh");
    var cacheDir = new File(_cacheDir);
    if (!cacheDir.exists()) cacheDir.mkdirs();
    // 100 * 1024 * 1024 = 104,857,600 bytes.
    int cacheSize = 100 * 1024 * 1024;
    Cache cache = new Cache(cacheDir, cacheSize);
    clientBuilder.cache(cache);
    OkHttpClient resClient = clientBuilder.build();
    // An empty DoH URL turns DoH off, and getClient then falls back to Dns.SYSTEM; HttpUrl.get
    // throws on a malformed URL.
    dnsOverHttps = i.dohUrl().isEmpty() ? null : new DnsOverHttps.Builder().client(resClient)
        .url(HttpUrl.get(i.dohUrl())).bootstrapDnsHosts(i.bootstrapHosts()).build();
    // Clearing the cached client makes the next getClient call rebuild with the new resolver.
    client = null;
  }

  public final void setProxy(String i) {
    // Replaces the JVM-wide default selector too, so other networking code follows the same proxy
    // choice.
    ProxySelector.setDefault(TextUtils.isEmpty(i) ? systemProxySelector : getProxyConfig());
    if (!TextUtils.isEmpty(i)) {
      var selector = getProxyConfig();
      Objects.requireNonNull(selector);
      Uri uri = Uri.parse(i);
      String userInfo = uri.getUserInfo();
      // Credentials in user:password form install a global Authenticator; without a colon none is
      // installed, and one set earlier stays in place.
      if (userInfo != null && userInfo.contains(":")) Authenticator.setDefault(new PasswordAuthenticator(userInfo));
      Proxy proxy;
      if (uri.getScheme() != null && uri.getHost() != null && uri.getPort() > 0) {
        if (uri.getScheme().startsWith("http")) {
          proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(uri.getHost(), uri.getPort()));
        } else if (uri.getScheme().startsWith("socks")) {
          proxy = new Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved(uri.getHost(), uri.getPort()));
        } else {
          proxy = Proxy.NO_PROXY;
        }
      } else {
        proxy = Proxy.NO_PROXY;
      }
      selector.proxy = proxy;
    }
    // getClient reads this flag to choose between the shared selector and the captured default.
    proxyEnabled = !TextUtils.isEmpty(i);
    client = null;
  }

  public static final class ClientHolder {
    public static volatile HttpClientFactory INSTANCE = new HttpClientFactory();
  }

  public static String fetchString(String url) {
    var body = "";
    try {
      // Returns an empty string for a URL that does not start with http. Any failure, including a
      // null body, is only printed, and the empty string is returned.
      if (!url.startsWith("http")) return "";
      body = newCall(url).execute().body().string();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return body;
  }

  public static Call postCall(OkHttpClient client, String url, RequestBody body) {
    return client.newCall(new Request.Builder().url(url).post(body).build());
  }

  public static Call newCall(String url) {
    return getClient().newCall(new Request.Builder().url(url).build());
  }

  /**
   * Derives a client with the shared client's settings but with all three timeouts set to i
   * milliseconds; it is built on each call and not cached.
   */
  public static OkHttpClient withTimeout(int i) {
    return getClient().newBuilder().connectTimeout(i, TimeUnit.MILLISECONDS)
        .readTimeout(i, TimeUnit.MILLISECONDS).writeTimeout(i, TimeUnit.MILLISECONDS).build();
  }

  public static Call newCall2(String url, Headers h) {
    return getClient().newCall(new Request.Builder().url(url).headers(h).build());
  }
}
