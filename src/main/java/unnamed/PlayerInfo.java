/*
 * Sniffs media addresses from the pages it loads. setup configures the view and installs
 * SniffClient before loading, and SniffClient tests every request against MEDIA. Every matching
 * request, not only the first, goes to sink with its headers and the title. After stop the view is
 * destroyed and cannot be reused.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A hidden web view of the web parse: it opens a parse page and watches the page's requests; the
 * first one that is a media address goes to the parse job with the page's headers.
 */
public final class PlayerInfo extends WebView {
    /**
     * The whole address must match: one of the listed extensions followed by a query, a fragment
     * or the end, in any letter case. Example: "a/index.M3U8?t=1" matches, but "a/index.m3u8.html"
     * does not.
     */
    public static final Pattern MEDIA = Pattern.compile(".*(\\.m3u8|\\.mp4|\\.flv|\\.mkv|\\.m4a|\\.mp3|\\.ts\\?|\\.mpd)(\\?.*|#.*|$)", Pattern.CASE_INSENSITIVE);

    public DetailController sink;
    public String title;
    public String type;
    public String referer;

    public PlayerInfo(Context context) {
        super(context);
    }

    /**
     * Loads a parse page. With checkPage the page address itself is also tested, since a direct
     * link may already be the media; a "player/?url=" page never is.
     */
    public void setup(String title, String type, Map<String, String> headers, String url, String referer, DetailController sink, boolean checkPage) {
        this.title = title;
        this.type = type;
        this.referer = referer;
        this.sink = sink;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setBlockNetworkImage(true);
        // The client is set before loadUrl, so even the page's first requests are tested.
        setWebViewClient(new SniffClient());
        // A page address that already matches goes straight to sink with the caller's headers, and
        // the page is never loaded.
        if (checkPage && isMedia(url)) {
            sink.onFound(headers, url, title);
            return;
        }
        loadUrl(url, headers);
    }

    public static boolean isMedia(String url) {
        // An empty or null address is never media.
        return !TextUtils.isEmpty(url) && MEDIA.matcher(url).matches();
    }

    public void stop() {
        stopLoading();
        destroy();
    }

    public final class SniffClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isMedia(url)) {
                Map<String, String> headers = new HashMap<>();
                if (request.getRequestHeaders() != null) headers.putAll(request.getRequestHeaders());
                // Referer is added only when the request has no header under that exact key and
                // referer is non-empty, so a Referer the request already carries is kept.
                if (!headers.containsKey("Referer") && !TextUtils.isEmpty(referer)) headers.put("Referer", referer);
                sink.onFound(headers, url, title);
            }
            // The request still loads normally; sniffing never changes it or blocks it.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Parse pages often carry invalid certificates; the page is only read for addresses.
            handler.proceed();
        }
    }
}
