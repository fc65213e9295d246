/*
 * A model loader whose data is the model itself: the load is keyed by the model and paired with a
 * fetcher that hands the same object straight back. It accepts every model and ignores size and
 * options.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * Hands every model on unchanged as its own data.
 */
public final class UnitLoader<Model> implements Loader<Model, Model> {
    @SuppressWarnings("rawtypes")
    public static final UnitLoader INSTANCE = new UnitLoader<>();

    @Override
    public LoadData<Model> buildLoadData(Model model, int width, int height, DecodeOptions options) {
        return new LoadData<>(new DataKey(model), new UnitFetcher<>(model));
    }

    @Override
    public boolean canHandle(Model model) {
        return true;
    }

    public static final class UnitFetcher<Model> implements DataFetcher<Model> {
        public final Model resource;

        public UnitFetcher(Model resource) {
            this.resource = resource;
        }

        @Override
        public void loadData(Priority priority, Callback<? super Model> callback) {
            // Delivered at once on the calling thread, so cleanup and cancel have nothing to do.
            callback.onDataReady(resource);
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        @SuppressWarnings("unchecked")
        public Class<Model> getDataClass() {
            // Taken from the model's runtime class rather than a fixed type, so it can differ from
            // one model to the next.
            return (Class<Model>) resource.getClass();
        }

        @Override
        public DataSource getDataSource() {
            // LOCAL, since nothing is fetched from disk or the network.
            return DataSource.LOCAL;
        }
    }
}
