/*
 * Tencent X5 WebView client that watches page loads. When a starting URL signals a result, it
 * reports to a MealDialog with the pageId given at construction. Only onPageStarted adds behavior;
 * page finish and URL overriding defer to the superclass.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public final class ScriptResultWebViewClient extends WebViewClient {
    public final MealDialog listener;
    public final int pageId;

    public ScriptResultWebViewClient(MealDialog dragOrderView, int i) {
        this.listener = dragOrderView;
        this.pageId = i;
    }

    @Override
    public final void onPageFinished(WebView webView, String urlAdrees) {
        super.onPageFinished(webView, urlAdrees);
    }

    @Override
    public final void onPageStarted(WebView webView, String urlAdrees, Bitmap bitmap) {
        super.onPageStarted(webView, urlAdrees, bitmap);
        Log.d("TAG", "onPageStarted: " + urlAdrees);
        // Both substrings may appear anywhere and in any order, so "...?return=true" matches.
        // onResult fires once for every matching page start.
        if (urlAdrees.contains("return") && urlAdrees.contains("true")) {
            listener.onResult(this.pageId);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning the superclass result leaves the decision about loading the URL to the
        // WebView.
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
