/*
 * Holds a lazily created OkHttpClient and sends asynchronous GET requests through it with a fixed
 * Accept-Language header; callers that go through getInstance share one client.
 */
package unnamed;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpClientHolder {
    public static HttpClientHolder instance;

    public final OkHttpClient client;

    public HttpClientHolder() {
        this.client = new OkHttpClient.Builder()
                .build();
    }

    public static synchronized HttpClientHolder getInstance() {
        if (instance == null) {
            instance = new HttpClientHolder();
        }
        return instance;
    }

    public final void fetch(String url, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept-Language", "zh-CN,zh;q=0.8")
                .addHeader("User-Agent", "WeatherApp/1.0")
                .build();
        // enqueue returns at once; the callback runs later on an OkHttp worker thread with either
        // the response or the failure.
        client.newCall(request).enqueue(callback);
    }
}
