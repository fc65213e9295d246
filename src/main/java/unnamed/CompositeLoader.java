/*
 * Combines several loaders for the same model and data classes into one. buildLoadData takes a
 * fetcher from each loader that handles the model and wraps them in one CompositeFetcher, which
 * starts the first and moves on whenever one fails or yields null. The pooled failure list is
 * carried across attempts and returned to the pool in cleanup.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Several loaders for one model and data class: the load data of every loader that handles the
 * model, fetched in order until one succeeds.
 */
public final class CompositeLoader<Model, Data> implements Loader<Model, Data> {
    public final List<Loader<Model, Data>> loaders;
    public final InstancePool<List<Throwable>> throwablePool;

    public CompositeLoader(List<Loader<Model, Data>> loaders, InstancePool<List<Throwable>> throwablePool) {
        this.loaders = loaders;
        this.throwablePool = throwablePool;
    }

    @Override
    public LoadData<Data> buildLoadData(Model model, int width, int height, DecodeOptions options) {
        MapperSpec sourceKey = null;
        List<DataFetcher<Data>> fetchers = new ArrayList<>();
        // With three loaders where the second can't handle the model and the third returns null,
        // the result holds only the first loader's fetcher.
        for (Loader<Model, Data> loader : loaders) {
            if (!loader.canHandle(model)) {
                continue;
            }
            LoadData<Data> loadData = loader.buildLoadData(model, width, height, options);
            if (loadData != null) {
                // The first loader's key names the whole load.
                if (sourceKey == null) {
                    sourceKey = loadData.sourceKey;
                }
                fetchers.add(loadData.fetcher);
            }
        }
        if (fetchers.isEmpty()) {
            // No loader produced load data, so the caller gets null, just as from a single loader
            // that can't load.
            return null;
        }
        return new LoadData<>(sourceKey, new CompositeFetcher<>(fetchers, throwablePool));
    }

    @Override
    public boolean canHandle(Model model) {
        for (Loader<Model, Data> loader : loaders) {
            if (loader.canHandle(model)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries each fetcher in turn; the callback fails only once the last one has failed, with
     * every earlier failure attached.
     */
    public static final class CompositeFetcher<Data> implements DataFetcher<Data>, DataFetcher.Callback<Data> {
        public final List<DataFetcher<Data>> fetchers;
        public final InstancePool<List<Throwable>> throwablePool;
        public int currentIndex;
        public Priority priority;
        public Callback<? super Data> callback;
        public List<Throwable> exceptions;
        public boolean cancelled;

        public CompositeFetcher(List<DataFetcher<Data>> fetchers, InstancePool<List<Throwable>> throwablePool) {
            this.fetchers = fetchers;
            this.throwablePool = throwablePool;
        }

        @Override
        public void loadData(Priority priority, Callback<? super Data> callback) {
            this.priority = priority;
            this.callback = callback;
            // The list is taken only on the first call; later calls from startNextOrFail keep the
            // failures already gathered.
            if (exceptions == null && throwablePool != null) {
                exceptions = throwablePool.acquire();
            }
            if (exceptions == null) {
                exceptions = new ArrayList<>();
            }
            fetchers.get(currentIndex).loadData(priority, this);
            // A cancel that came before or during the start still reaches the fetcher just
            // started.
            if (cancelled) {
                cancel();
            }
        }

        @Override
        public void cleanup() {
            if (exceptions != null && throwablePool != null) {
                exceptions.clear();
                throwablePool.release(exceptions);
            }
            exceptions = null;
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cleanup();
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cancel();
            }
        }

        @Override
        public Class<Data> getDataClass() {
            // All fetchers share the type Data, and buildLoadData never builds this with an empty
            // list, so the first stands for the set.
            return fetchers.get(0).getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            return fetchers.get(0).getDataSource();
        }

        @Override
        public void onDataReady(Data data) {
            if (data != null) {
                callback.onDataReady(data);
            } else {
                // Null data counts as a failure of this fetcher, though nothing is added to
                // exceptions.
                startNextOrFail();
            }
        }

        @Override
        public void onLoadFailed(Exception e) {
            exceptions.add(e);
            startNextOrFail();
        }

        public void startNextOrFail() {
            // Once cancelled, neither the next fetcher nor the callback hears anything more.
            if (cancelled) {
                return;
            }
            // With three fetchers, failures at index 0 and 1 move on, and a failure at index 2
            // reports one IOException carrying all three as suppressed.
            if (currentIndex < fetchers.size() - 1) {
                currentIndex++;
                loadData(priority, callback);
            } else {
                IOException failure = new IOException("Fetch failed");
                for (Throwable t : exceptions) {
                    failure.addSuppressed(t);
                }
                callback.onLoadFailed(failure);
            }
        }
    }
}
