/*
 * Runs one HTTP request asynchronously on OkHttp and turns the outcome into a CallResult.
 * prepareCall must run first, and only once per instance, to build the call. enqueueCall then
 * sends it, retries socket timeouts with a freshly built call and treats 404 and 5xx as failures.
 * Other responses go through the request's converter, and the result is handed to onResourceReady
 * or onResourceCleared. saveCacheEntry works out a cache expiry from the response headers
 * according to the request's cache mode, and subclasses can take over a response through
 * shouldInterceptResponse.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.util.Locale;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

public abstract class BaseRequest2<T> implements RequestTarget<T> {

    public static void saveCacheEntry(BaseRequest2 baseRequest2, Headers headers, Object t) {
        BaseRequest request = baseRequest2.request;
        int cacheMode = request.cacheMode;

        //模式2不缓存，bitmap也不缓存
        if (cacheMode == 2 || t instanceof Bitmap) {
            return;
        }
        String key = request.cacheKey;

        //构建缓存实体
        CacheEntry2 cacheEntry;
        buildEntry:
        {
            long expiration;
            computeExpiration:
            {
                if (cacheMode == 1) {
                    //使用response的请求头信息来决定缓存时间
                    String date = headers.get("Date");
                    TimeZone gmtTimeZone = HttpHeaders.GMT_TIME_ZONE;
                    expiration = 0;
                    // Left at 0 if the Date header fails to parse; it is replaced by the local
                    // clock further down.
                    long serverDate = 0;
                    try {
                        serverDate = HttpHeaders.parseGMTToMillis(date);
                    } catch (ParseException e) {
                    }
                    String expires = headers.get("Expires");
                    // -1 marks an Expires value that did not parse.
                    long expiresTime = -1;
                    try {
                        expiresTime = HttpHeaders.parseGMTToMillis(expires);
                    } catch (ParseException e) {
                    }
                    String cacheControl = headers.get("Cache-Control");
                    String pragma = headers.get("Pragma");
                    if (cacheControl == null && pragma != null) {
                        cacheControl = pragma;
                    }
                    //no-cache、no-store、max-age<=0 或没有缓存头时不缓存
                    noCache:
                    {
                        // With no Cache-Control text and no positive Expires time, control falls
                        // out of this block to the no-cache path.
                        if (!TextUtils.isEmpty(cacheControl) || expiresTime > 0) {
                            long maxAge = 0;
                            if (!TextUtils.isEmpty(cacheControl)) {
                                StringTokenizer tokens = new StringTokenizer(cacheControl, ",");
                                while (tokens.hasMoreTokens()) {
                                    String token = tokens.nextToken().trim().toLowerCase(Locale.getDefault());
                                    if (token.equals("no-cache") || token.equals("no-store")) {
                                        // Leaving the labelled block skips the expiry computation
                                        // and lands on cacheEntry = null.
                                        break noCache;
                                    }
                                    if (token.startsWith("max-age=")) {
                                        try {
                                            // Skips the 8 characters of "max-age=", so
                                            // "max-age=60" gives 60 seconds.
                                            maxAge = Long.parseLong(token.substring(8));
                                            if (maxAge <= 0) {
                                                break noCache;
                                            }
                                        } catch (Exception e) {
                                            // A malformed number is only logged; maxAge keeps its
                                            // previous value and the loop goes on.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            long now = System.currentTimeMillis();
                            // A missing or unparsable Date falls back to the local clock, so
                            // max-age is counted from now.
                            if (serverDate <= 0) {
                                serverDate = now;
                            }
                            // Example: Date parsed to 1,000,000 ms and max-age=60 give 60 * 1000 +
                            // 1,000,000 = 1,060,000 ms.
                            if (maxAge > 0) {
                                //max-age优先于Expires
                                expiration = maxAge * 1000 + serverDate;
                                break computeExpiration;
                            }
                            // Otherwise the absolute Expires time is used as is; if Expires did
                            // not parse, expiration keeps its initial 0, as with a bare "public"
                            // directive.
                            if (expiresTime >= 0) {
                                expiration = expiresTime;
                            }
                            break computeExpiration;
                        }
                    }
                    // Reached from no-cache, no-store, a max-age of zero or less, or no caching
                    // headers at all.
                    cacheEntry = null;
                    break buildEntry;
                }
                // Modes other than 1 and 2 set the expiry to the current time.
                expiration = System.currentTimeMillis();
            }
            // Copies every header whose name and value are non-null into the cache's own header
            // map; for a repeated name, only the last value returned by Headers.get is kept.
            HttpHeaders cacheHeaders = new HttpHeaders();
            for (String headerName : headers.names()) {
                String headerValue = headers.get(headerName);
                if (headerName != null && headerValue != null) {
                    cacheHeaders.headersMap.put(headerName, headerValue);
                }
            }
            cacheEntry = new CacheEntry2<>();
            cacheEntry.key = key;
            cacheEntry.data = t;
            cacheEntry.expiration = expiration;
            cacheEntry.responseHeaders = cacheHeaders;
        }
        if (cacheEntry == null) {
            int defaultValue = ClientHolder.DEFAULT_FLAG;
            String cacheKey = baseRequest2.request.cacheKey;
            throw null;
        }
        int defaultValue = ClientHolder.DEFAULT_FLAG;
        String cacheKey = baseRequest2.request.cacheKey;
        throw null;
    }

    //主要参数
    public BaseRequest<T, ? extends BaseRequest> request;

    //请求结果回调
    public ExceptionCallback callback;
    //关键的call
    public Call call;
    /**
     * Read and incremented on OkHttp's callback thread; volatile makes each retry's new value
     * visible to other threads.
     */
    public volatile int retryCount = 0;  //超时异常的重试次数
    //重复执行的标志，不允许重复执行请求，所以需要标记
    public boolean executed;

    /**
     * Posts through the shared client holder's Handler on the main Looper, so the runnable runs on
     * the UI thread.
     */
    public final void postToMainThread(Runnable runnable) {
        HttpClientHolder2.InstanceHolder.instance.mainHandler.post(runnable);
    }

    public BaseRequest2(BaseRequest<T, ? extends BaseRequest> request) {
        this.request = request;
    }

    /**
     * Synchronized so two threads cannot both pass the executed check; executed is set before
     * buildCall, so a failed build still blocks later attempts.
     */
    public final synchronized Call prepareCall() {
        if (executed)
            throw new NetworkException("Already executed!");
        executed = true;
        call = request.buildCall();//生成用于请求的call
        return call;
    }

    /**
     * Needs prepareCall to have set call first. Retries replace the call field, so it refers to
     * the latest attempt.
     */
    public final void enqueueCall() {
        call.enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, final IOException e) {
                // Example: with maxRetryCount 2, timeouts trigger two rebuilt calls, three
                // attempts in all, before the failure is reported.
                if (e instanceof SocketTimeoutException && retryCount < request.maxRetryCount)//判断是否是超时异常
                {
                    retryCount++;
                    BaseRequest2.this.call = request.buildCall();
                    // The same callback object is re-enqueued, so retries share retryCount and the
                    // response handling below.
                    BaseRequest2.this.call.enqueue(this);
                } else if (!call.isCanceled()) {
                    CallResult<T> result = CallResult.failure(call, null, e);
                    onResourceCleared(result);
                }
            }

            @Override
            public final void onResponse(Call call, final Response response) {
                int code = response.code();
                // 404 and every status from 500 up fail without conversion; other codes, including
                // other 4xx, go on to the converter.
                if (code == HttpURLConnection.HTTP_NOT_FOUND || code >= 500) {
                    CallResult<T> result = CallResult.failure(call, response,
                            new NetworkException("network error! http response code is 404 or 5xx!"));
                    onResourceCleared(result);
                } else if (shouldInterceptResponse(call, response)) {
                    //响应已被子类处理
                } else {
                    try {
                        BaseRequest<T, ? extends BaseRequest> r = request;
                        // The converter falls back to cachePolicy when none was set, and that
                        // fallback is stored on the request.
                        if (r.secondaryCallback == null) {
                            r.secondaryCallback = r.cachePolicy;
                        }
                        Objects.requireNonNull(r.secondaryCallback, "converter == null, do you forget to call Request#converter(Converter<T>) ?");
                        // The converter must be a UnionAdapter; any other type throws
                        // ClassCastException, which the catch below reports as a failure.
                        T t = (T) ((UnionAdapter) r.secondaryCallback).source(response);
                        BaseRequest2.saveCacheEntry(BaseRequest2.this, response.headers(), t);
                        CallResult<T> result = CallResult.success(t, call, response);
                        onResourceReady(result);
                    } catch (Throwable throwable) {
                        // Any throwable from the cast, the conversion or the cache step becomes a
                        // failure result carrying the response.
                        CallResult<T> result = CallResult.failure(call, response, throwable);
                        onResourceCleared(result);
                    }
                }

            }
        });
    }

    /**
     * 收到响应后、解析之前调用
     * 返回true表示响应已在这里处理，不再解析和回调
     */
    public boolean shouldInterceptResponse(Call call, Response response) {
        // The default lets every non-error response go on to conversion.
        return false;
    }

}
