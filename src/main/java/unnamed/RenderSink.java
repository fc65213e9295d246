/*
 * Fetches site content for a screen and publishes it through result: request builds and runs one
 * blocking GET, searchContent runs a ContentLoader on the calling thread, and saveResult sets each
 * result on the main thread. executor is a cached pool that lives as long as the view model.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixtevex.android.tv.App;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A screen's view model for site content: it asks a site's API for home, category, detail and
 * search JSON, runs those jobs on its executor and hands the results that a screen observes
 * through result.
 */
public final class RenderSink extends ViewModel {
    public final MutableLiveData<DetailData> result = new MutableLiveData<>();
    public final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * GETs the site's API with the given query parameters and the site's headers and returns the
     * body. With timed set, the call is bounded by the site's timeout.
     */
    public String request(SiteConfig site, ParamMap<String, String> params, boolean timed) throws IOException {
        Call call = HttpClientFactory.buildCall(site.getApi(), site.getHeaders(), params);
        // The timeout covers the whole call, from connecting to reading the body, and is taken in
        // milliseconds; timed requires the site to have a timeout, because a null one cannot be
        // unboxed.
        if (timed) call.timeout().timeout(site.getTimeout(), TimeUnit.MILLISECONDS);
        // try-with-resources closes the response, and its body with it, even when reading the text
        // throws.
        try (Response response = call.execute()) {
            return response.body().string();
        }
    }

    public String requestWithParams(SiteConfig site, ParamMap<String, String> params, boolean timed) throws IOException {
        return request(site, params, timed);
    }

    /**
     * Searches one site for keyword (first page) on the calling thread and hands the result on
     * through result. quick is the spider's quick-search flag; ContentLoader always asks in full.
     */
    public void searchContent(SiteConfig site, String keyword, boolean quick) throws Exception {
        // call runs here directly, so the search blocks the caller and its exceptions reach it;
        // call must yield a DetailData for the cast.
        saveResult(site, (DetailData) new ContentLoader(this, site, keyword, "1").call());
    }

    /**
     * Hands a site's result to the screen that observes result, on the main thread: each result
     * is set in turn (postValue would drop all but the last of results posted together).
     */
    public void saveResult(SiteConfig site, DetailData data) {
        App.post(() -> result.setValue(data));
    }

    /** The parsed result, or an empty one when the site's answer could not be read. */
    public DetailData checkResult(SiteConfig site, DetailData data) {
        return data == null ? new DetailData() : data;
    }

    @Override
    protected void onCleared() {
        // shutdownNow drops queued jobs and interrupts running ones once the screen's view model
        // is cleared.
        executor.shutdownNow();
    }
}
