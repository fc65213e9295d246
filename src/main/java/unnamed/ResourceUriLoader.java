/*
 * Lets integer Android resource ids be loaded by whatever handles URIs. Each id is turned into an
 * android.resource URI and passed to a wrapped Uri loader. The three nested factories build this
 * loader for AssetFileDescriptor, InputStream and Uri data. The first two take the wrapped loader
 * from the ModelLoaderRegistry; the Uri one uses UnitLoader.INSTANCE.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;

public final class ResourceUriLoader<Data> implements Loader<Integer, Data> {
    public final Resources resources;
    public final Loader<Uri, Data> uriLoader;

    public ResourceUriLoader(Resources resources, Loader<Uri, Data> uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public final LoadData<Data> buildLoadData(Integer model, int width, int height, DecodeOptions options) {
        int resId = model;
        Uri uri;
        try {
            uri = Uri.parse("android.resource://" + this.resources.getResourcePackageName(resId) + '/' + this.resources.getResourceTypeName(resId) + '/' + this.resources.getResourceEntryName(resId));
        } catch (Resources.NotFoundException exception) {
            if (Log.isLoggable("ResourceLoader", 5)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + resId, exception);
            }
            uri = null;
        }
        if (uri != null) {
            return this.uriLoader.buildLoadData(uri, width, height, options);
        }
        return null;
    }

    /**
     * Every Integer is accepted; a bad id shows up only as the null result of buildLoadData.
     */
    @Override
    public final boolean canHandle(Integer model) {
        return true;
    }

    public static final class AssetFileDescriptorFactory implements Factory<Integer, AssetFileDescriptor> {
        public final Resources resources;

        public AssetFileDescriptorFactory(Resources resources) { this.resources = resources; }

        @Override
        public final Loader<Integer, AssetFileDescriptor> createAdapter(ModelLoaderRegistry multiFactory) {
            // The registry supplies the loader that opens the built URI as an AssetFileDescriptor.
            return new ResourceUriLoader<>(this.resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public final void reset() {
        }
    }

    public static final class InputStreamFactory implements Factory<Integer, InputStream> {
        public final Resources resources;

        public InputStreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final Loader<Integer, InputStream> createAdapter(ModelLoaderRegistry multiFactory) {
            // Same as the descriptor factory, but the registry supplies a Uri-to-InputStream
            // loader.
            return new ResourceUriLoader<>(this.resources, multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public final void reset() {
        }
    }

    public static final class UriLoaderFactory implements Factory<Integer, Uri> {
        public final Resources resources;

        public UriLoaderFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final Loader<Integer, Uri> createAdapter(ModelLoaderRegistry multiFactory) { return new ResourceUriLoader<>(this.resources, UnitLoader.INSTANCE); }

        @Override
        public final void reset() {
        }
    }
}
