/*
 * Runs one parse job and reports a single outcome to the callback through App.post. start hands
 * the waiting work to a task, and load picks the route by parse type. Every route ends in onFound
 * or onLoadFailed, which share the done flag, so only the first outcome is delivered; any later
 * one, or one after stop, is dropped. The entries in players are stopped and cleared inside those
 * posts, whether a result is delivered or the job stops.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * The web-parse job of a play result that needs a parse: the parse in use turns the episode page
 * into a playable address, by a web view that watches the page's requests (type 0), by a JSON
 * parse service (type 1), or, for the "parse god" entry (type 4), by every JSON parse at once.
 * The first address found is reported once; a failure, or no address within the time limit, is
 * reported as an error.
 */
public final class DetailController {
    public interface Callback {
        void onParseSuccess(Map<String, String> headers, String url, String from);

        void onParseError();
    }

    /**
     * stop shuts this executor down with shutdownNow.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * A cached pool, so each JSON parse of the parse god entry gets its own thread and all of them
     * query in parallel.
     */
    public final ExecutorService queries = Executors.newCachedThreadPool();
    /**
     * Cleared only inside posts made through App.post.
     */
    public final List<PlayerInfo> players = new ArrayList<>();
    /**
     * Set by the first result, the first failure, or stop; compareAndSet keeps delivery to at most
     * once across the query threads.
     */
    public final AtomicBoolean done = new AtomicBoolean();
    public final Callback callback;
    public SourceItem parse;

    public DetailController(Callback callback) {
        this.callback = callback;
    }

    /** Starts parsing a result with the parse in use; the wait for it runs off the main thread. */
    public DetailController start(DetailData result, SourceItem parse) {
        this.parse = parse;
        // Without a parse there is nothing to run, so the failure is reported at once.
        if (parse == null) {
            onLoadFailed();
            return this;
        }
        App.execute(new RegionTask(this, result, 16));
        return this;
    }

    /** Runs the parse of this kind for one episode page. */
    public void load(String key, String url, String flag) throws Exception {
        // Type 1 queries the current parse and type 4 fans out to every JSON parse. Any other type
        // posts a player load of the parse address with the page appended.
        switch (parse.getType()) {
            case 1:
                query(parse, url, true);
                break;
            case 4: {
                List<SourceItem> json = new ArrayList<>();
                // Only type-1 entries are queried: three JSON parses among five entries give three
                // queries and a latch count of three.
                for (SourceItem item : SiteRepository.Holder.instance.getEntries()) if (item.getType() == 1) json.add(item);
                // With no JSON parse the latch starts at zero, so await returns at once and a
                // failure is reported.
                CountDownLatch latch = new CountDownLatch(json.size());
                for (SourceItem item : json) queries.execute(new DispatchRunnable2(this, latch, item, url, 2));
                // Blocks this thread until every query has counted the latch down, found or not.
                // An interrupt, such as one from shutdownNow, throws out of load.
                latch.await();
                // If no query found an address and nothing else ended the job, this reports one
                // failure for all of the queries.
                if (!done.get()) onLoadFailed();
                break;
            }
            default:
                // The episode page URL is appended directly to the parse URL.
                App.post(new PlayerLoadTask(this, key, flag, parse.getHeaderMap(), parse.getUrl() + url, url));
                break;
        }
    }

    /**
     * Asks one JSON parse service for the address of a page. Only a strict query reports its own
     * failure; the queries of the "parse god" report through the latch's waiter.
     */
    public void query(SourceItem item, String url, boolean strict) throws Exception {
        JsonObject object = null;
        // try-with-resources closes the response even when reading the body fails.
        try (Response response = HttpClientFactory.newCall2(item.getUrl() + url, Headers.of(item.getHeaderMap())).execute()) {
            object = JsonUtils.asJsonObject(JsonUtils.parseJson(response.body().string()));
        }
        // A missing or non-primitive url field counts as empty, which fails the http check below.
        String address = object.has("url") && object.get("url").isJsonPrimitive() ? object.get("url").getAsString() : "";
        // Only an address starting with http counts as found.
        if (!address.startsWith("http")) {
            if (strict) onLoadFailed();
            return;
        }
        // Headers start from the parse entry's own map, and any header object in the reply
        // overrides them key by key.
        Map<String, String> headers = new HashMap<>(item.getHeaderMap());
        if (object.has("header") && object.get("header").isJsonObject()) headers.putAll(JsonUtils.toStringMap(object.get("header")));
        onFound(headers, address, item.getName());
    }

    /** An address found by a query or a web view; only the first one counts. */
    public void onFound(Map<String, String> headers, String url, String from) {
        // A result that loses the race to another query, to a failure or to stop is dropped
        // without notice.
        if (!done.compareAndSet(false, true)) return;
        // Delivery goes through App.post, so the callback and the player teardown run on the
        // thread App.post targets, not on a query thread.
        App.post(() -> {
            stopPlayers();
            callback.onParseSuccess(headers, url, from);
        });
    }

    public void onTimeout() {
        // A timeout is treated as a failure, and is ignored if an outcome was already reported.
        onLoadFailed();
    }

    public void onLoadFailed() {
        // As in onFound, only the first outcome is reported.
        if (!done.compareAndSet(false, true)) return;
        App.post(() -> {
            stopPlayers();
            callback.onParseError();
        });
    }

    /** Ends the job: no further result is reported and the web views are released. */
    public void stop() {
        // Marking done first stops any running query or web view from reporting after stop.
        done.set(true);
        // shutdownNow interrupts running work, which ends a latch wait in load.
        executor.shutdownNow();
        queries.shutdownNow();
        // The players are released through App.post, as when a result is delivered.
        App.post(this::stopPlayers);
    }

    private void stopPlayers() {
        for (PlayerInfo player : players) player.stop();
        // Clearing the list means a second call finds nothing to stop.
        players.clear();
    }
}
