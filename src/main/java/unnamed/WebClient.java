/*
 * WebViewClient for the com.tencent.smtt WebView. The page-start, page-finish and URL-loading
 * callbacks each forward straight to the base class, so every page gets the SDK's default handling
 * and shouldOverrideUrlLoading returns whatever the base decides.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public final class WebClient extends WebViewClient {
    public WebClient() {}

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView WebView, WebResourceRequest WebResourceRequest) {
        return super.shouldOverrideUrlLoading(WebView, WebResourceRequest);
    }
}
