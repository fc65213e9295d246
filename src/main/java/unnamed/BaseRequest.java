/*
 * Holds the shared state of an HTTP request (URL, parameters, headers and cache settings) and
 * turns it into an OkHttp call. The constructor adds default Accept-Language and User-Agent
 * headers. Each is built once per process and kept in static fields of HttpHeaders. enqueue stores
 * the callback, picks a policy object from cacheMode, fills a cache key if none is set and hands
 * the callback to the policy. Subclasses supply the body and request through buildBody and
 * buildRequest, which buildCall combines.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Locale;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseRequest<T, R extends BaseRequest> implements Serializable {
    /**
     * Transient fields are skipped by Java serialization, so a deserialized request has no client,
     * built request, callbacks or tag until they are set again.
     */
    public transient OkHttpClient httpClient;
    public transient Request request;
    public transient ExceptionCallback secondaryCallback;
    public transient ExceptionCallback cachePolicy;

    /**
     * baseUrl and url both start as the constructor argument; enqueue derives the cache key from
     * baseUrl plus the URL parameters.
     */
    public String baseUrl;
    public String url;
    public String cacheKey;
    public FormParams params = new FormParams();
    public HttpHeaders headers = new HttpHeaders();
    public transient Object tag;
    /**
     * enqueue maps cacheMode through EnumSupport.ordinal to choose the policy, and replaces a
     * value of 0 with 2.
     */
    public int cacheMode;
    public int maxRetryCount;

    public BaseRequest(String url) {
        this.url = url;
        this.baseUrl = url;
        HttpClientHolder2 holder = HttpClientHolder2.InstanceHolder.instance;

        // Accept-Language is built once from the default locale and cached
        String acceptLanguage;
        // Only the first request in the process builds the value; later ones reuse the static
        // copy. For locale en_US the result is en-US,en;q=0.8, while a locale with no country
        // gives just en.
        if (TextUtils.isEmpty(HttpHeaders.acceptLanguage)) {
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            String country = locale.getCountry();
            StringBuilder builder = new StringBuilder(language);
            if (!TextUtils.isEmpty(country)) {
                builder.append('-');
                builder.append(country);
                builder.append(',');
                builder.append(language);
                builder.append(";q=0.8");
            }
            acceptLanguage = builder.toString();
            HttpHeaders.acceptLanguage = acceptLanguage;
        } else {
            acceptLanguage = HttpHeaders.acceptLanguage;
        }
        // The header is added only when non-empty, because addHeader itself skips only null.
        if (!TextUtils.isEmpty(acceptLanguage)) addHeader("Accept-Language", acceptLanguage);

        // User-Agent is built once and cached
        String userAgent;
        if (!TextUtils.isEmpty(HttpHeaders.userAgent)) {
            userAgent = HttpHeaders.userAgent;
        } else {
            String format = null;
            try {
                Integer resId = (Integer) Class.forName("com.android.internal.R$string")
                        .getDeclaredField("web_user_agent").get(null);
                Objects.requireNonNull(null, "please call OkGo.getInstance().init() first in application!");
                throw null;
            } catch (Exception e) {
                if (TextUtils.isEmpty(null)) {
                    format = "okhttp-okgo/exampledev";
                }
                // The agent text is assembled here from the OS release, locale, model and build
                // id, then stored in the static field for reuse. For release 13, locale en_US,
                // model X1 and build id ABC the buffer reads 13; en-us; X1 Build/ABC. An empty
                // release becomes 1.0, and the model is added only when CODENAME is REL.
                Locale locale = Locale.getDefault();
                StringBuffer buffer = new StringBuffer();
                String release = Build.VERSION.RELEASE;
                buffer.append(release.length() <= 0 ? "1.0" : release);
                buffer.append("; ");
                String language = locale.getLanguage();
                if (language != null) {
                    buffer.append(language.toLowerCase(locale));
                    String country = locale.getCountry();
                    if (!TextUtils.isEmpty(country)) {
                        buffer.append("-");
                        buffer.append(country.toLowerCase(locale));
                    }
                } else {
                    buffer.append("en");
                }
                if ("REL".equals(Build.VERSION.CODENAME)) {
                    String model = Build.MODEL;
                    if (model.length() > 0) {
                        buffer.append("; ");
                        buffer.append(model);
                    }
                }
                String buildId = Build.ID;
                if (buildId.length() > 0) {
                    buffer.append(" Build/");
                    buffer.append(buildId);
                }
                userAgent = String.format(format, buffer, "Mobile ");
                HttpHeaders.userAgent = userAgent;
            }
        }
        if (!TextUtils.isEmpty(userAgent)) addHeader("User-Agent", userAgent);

        // Retry and cache settings are copied from the shared holder at construction, so later
        // changes to the holder do not reach this request.
        this.maxRetryCount = holder.maxRetry;
        this.cacheMode = holder.retryLimit;
    }

    /**
     * Keeps the callback in cachePolicy so buildCall can attach it to the wrapped body. It then
     * picks one of five policy classes by ordinal; any other ordinal leaves the policy null, and
     * requireNonNull throws.
     */
    public final void enqueue(ExceptionCallback exceptionCallback) {
        cachePolicy = exceptionCallback;
        BaseRequest2 policy;
        switch (EnumSupport.ordinal(cacheMode)) {
            case 0: policy = new NoCachePolicy<>(this); break;
            case 1: policy = new Task3<>(this); break;
            case 2: policy = new CacheFirstPolicy<>(this); break;
            case 3: policy = new CacheOnlyPolicy<>(this); break;
            case 4: policy = new AsyncEmitter<>(this); break;
            default: policy = null; break;
        }
        Objects.requireNonNull(policy, "policy == null");
        // A key set by the caller is kept. Otherwise it is built from baseUrl and the URL
        // parameters only, so headers and file parameters do not change it.
        if (policy.request.cacheKey == null) {
            String key = CacheKeyGenerator.createKey(policy.request.baseUrl, policy.request.params.urlParams);
            Objects.requireNonNull(key, "cacheKey == null");
            policy.request.cacheKey = key;
        }
        // A cacheMode of 0 is treated as 2 before the check below.
        if (policy.request.cacheMode == 0) policy.request.cacheMode = 2;
        if (policy.request.cacheMode != 2) {
            int errorCode = ClientHolder.DEFAULT_FLAG;
            throw null;
        }
        policy.setRequest(exceptionCallback);
    }

    public final Call buildCall() {
        // A non-null body is wrapped so its progress can reach the callback saved by
        // enqueue. A null body builds a request without one.
        RequestBody superBody = buildBody();
        if (superBody != null) {
            CallbackRequestBody callbackRequestBody = new CallbackRequestBody<>(superBody, cachePolicy);
            callbackRequestBody.uploadListener = null;
            request = buildRequest(callbackRequestBody);
        } else {
            request = buildRequest(null);
        }
        // The client is fetched from the shared holder only when none was set, and it stays on
        // this request for later calls.
        if (httpClient == null) httpClient = HttpClientHolder2.InstanceHolder.instance.getOkHttpClient();
        return httpClient.newCall(request);
    }

    /**
     * Subclasses supply these. buildBody may return null, and in that case buildRequest receives
     * null.
     */
    public abstract RequestBody buildBody();
    public abstract Request buildRequest(RequestBody body);

    /**
     * Null values are ignored. The cast to R returns the subclass type so that calls can be
     * chained.
     */
    public final R addHeader(String key, String value) {
        if (value != null) headers.headersMap.put(key, value);
        return (R) this;
    }
    /**
     * Copies URL and file parameters from another set into this one. A null or empty source map is
     * skipped.
     */
    public final R addParams(FormParams additional) {
        AbstractMap urlParams = additional.urlParams;
        if (urlParams != null && !urlParams.isEmpty()) params.urlParams.putAll(additional.urlParams);
        AbstractMap extraParams = additional.fileParams;
        if (extraParams != null && !extraParams.isEmpty()) params.fileParams.putAll(additional.fileParams);
        return (R) this;
    }
}
