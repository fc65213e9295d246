/*
 * Contract for fetching the data of one load asynchronously: loadData delivers the data or the
 * failure through the callback, cleanup releases what was fetched, and cancel stops a load in
 * progress.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * Fetches the data for one load and hands it to a callback.
 */
public interface DataFetcher<T> {
    void loadData(Priority priority, Callback<? super T> callback);

    void cleanup();

    void cancel();

    Class<T> getDataClass();

    DataSource getDataSource();

    interface Callback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }
}
