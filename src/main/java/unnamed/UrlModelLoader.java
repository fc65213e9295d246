/*
 * Adapts URL models to the registry's RemoteUrl-to-InputStream loader. Every URL is accepted, and
 * buildLoadData wraps it in a RemoteUrl and passes it on with the same size and options. The
 * nested Factory builds that inner loader from the ModelLoaderRegistry when it creates the
 * adapter, and its reset does nothing.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

public final class UrlModelLoader implements Loader<URL, InputStream> {
    public final Loader<RemoteUrl, InputStream> concreteLoader;

    public static final class Factory implements unnamed.Factory<URL, InputStream> {
        @Override // unnamed.Factory
        public final void reset() {
        }

        @Override // unnamed.Factory
        public final Loader<URL, InputStream> createAdapter(ModelLoaderRegistry registry) {
            return new UrlModelLoader(registry.build(RemoteUrl.class, InputStream.class));
        }
    }

    public UrlModelLoader(Loader<RemoteUrl, InputStream> modelLoader) {
        this.concreteLoader = modelLoader;
    }

    @Override // unnamed.Loader
    public final boolean canHandle(URL url) {
        return true;
    }

    @Override // unnamed.Loader
    public final LoadData<InputStream> buildLoadData(URL url, int width, int height, DecodeOptions options) {
        return this.concreteLoader.buildLoadData(new RemoteUrl(url), width, height, options);
    }
}
