/*
 * Serves raw byte arrays as load models. canHandle accepts every array, and buildLoadData pairs a
 * key over the array with a fetcher. When asked, the fetcher passes the bytes through a converter
 * and hands the result straight to the callback. The two nested factories build loaders whose
 * converters produce an InputStream or a ByteBuffer. Nothing is opened or held, so cancel, cleanup
 * and reset have no work to do.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteArrayLoader<Data> implements Loader<byte[], Data> {
    public final ByteArrayConverter<Data> factory;

    /**
     * Turns the byte array into the type the loader hands out, and names that type's class for the
     * fetcher to report.
     */
    public interface ByteArrayConverter<Data> {
        Data convert(byte[] bytes);
        Class<Data> getDataClass();
    }

    public static final class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final ByteArrayConverter<Data> converter;
        public final byte[] data;

        public ByteArrayFetcher(byte[] bytes, ByteArrayConverter<Data> byteArrayConverter) {
            this.data = bytes;
            this.converter = byteArrayConverter;
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final void cleanup() {
        }

        @Override
        public final Class<Data> getDataClass() {
            return this.converter.getDataClass();
        }

        @Override
        public final DataSource getDataSource() {
            // Bytes already in memory are reported as a local source.
            return DataSource.LOCAL;
        }

        @Override
        public final void loadData(Priority priority, DataFetcher.Callback<? super Data> callback) {
            // Converts on the calling thread and reports the result at once; an exception from the
            // converter propagates to the caller.
            callback.onDataReady(this.converter.convert(this.data));
        }
    }

    public static final class ByteArrayInputStreamFactory implements Factory<byte[], InputStream> {
        @Override
        public final void reset() {
        }

        @Override
        public final Loader<byte[], InputStream> createAdapter(ModelLoaderRegistry registry) {
            return new ByteArrayLoader<>(new InputStreamConverter());
        }
    }

    public static final class ByteBufferFactory implements Factory<byte[], ByteBuffer> {
        @Override
        public final void reset() {
        }

        @Override
        public final Loader<byte[], ByteBuffer> createAdapter(ModelLoaderRegistry registry) {
            return new ByteArrayLoader<>(new ByteBufferConverter());
        }
    }

    public ByteArrayLoader(ByteArrayConverter<Data> byteArrayConverter) {
        this.factory = byteArrayConverter;
    }

    @Override
    public final boolean canHandle(byte[] bytes) {
        // Every byte array is accepted, including an empty one.
        return true;
    }

    @Override
    public final Loader.LoadData<Data> buildLoadData(byte[] bytes, int width, int height, DecodeOptions decodeOptions) {
        // Width, height and options are ignored; the fetcher keeps the caller's array itself, not
        // a copy.
        return new Loader.LoadData<>(new DataKey(bytes), new ByteArrayFetcher<>(bytes, this.factory));
    }
}
