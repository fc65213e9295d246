/*
 * Glide sets the order: loadData opens the asset and reports it, and cleanup later closes what was
 * opened. Subclasses supply only open and close2.
 */
package unnamed;

import android.content.res.AssetManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;

/**
 * Opens one asset path with the subclass's open and closes it again on cleanup.
 */
public abstract class FetcherBase<T> implements DataFetcher<T> {
    public final AssetManager assetManager;
    public final String assetPath;
    public T data;

    public FetcherBase(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    public abstract T open(AssetManager assetManager, String path) throws IOException;

    public abstract void close2(T data) throws IOException;

    @Override
    public void loadData(Priority priority, Callback<? super T> callback) {
        try {
            // The opened value is kept in data so that cleanup can close it once Glide is done
            // with it.
            data = open(assetManager, assetPath);
        } catch (IOException e) {
            // data is not assigned on failure, so cleanup has nothing new to close.
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        // Null when loadData never ran or failed on its first open.
        if (data == null) {
            return;
        }
        try {
            // cleanup declares no checked exception, so an IOException from close2 cannot pass
            // through and is dropped.
            close2(data);
        } catch (IOException ignored) {
            // Nothing more to release.
        }
    }

    /**
     * Nothing to cancel, because loadData does all its work in one blocking call.
     */
    @Override
    public void cancel() {
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
