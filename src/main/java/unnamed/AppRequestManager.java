/*
 * Request manager whose builders are TypedRequestBuilder instances. as(Class) builds one from the
 * manager's glide and context, and the other as and load overloads cast the superclass result to
 * that type. request() turns options into a ConfigBuilder before passing them to the superclass.
 */
package unnamed;

import android.content.Context;

public final class AppRequestManager extends RequestManager {
    public AppRequestManager(com.bumptech.glide.Glide glide, MigrationListener migrationListener, RequestTracker requestTracker, Context context) {
        super(glide, migrationListener, requestTracker, context);
    }

    @Override
    public final ImageRequestBuilder as(Class cls) {
        // Each builder gets this manager, the requested class and the shared glide and context.
        return new TypedRequestBuilder<>(this.glide, this, cls, this.context);
    }

    @Override
    public final ImageRequestBuilder as() {
        return (TypedRequestBuilder) super.as();
    }

    @Override
    public final void request(ValueKey options) {
        // wrap plain options so the typed builders always see the app's options class
        if (!(options instanceof ConfigBuilder)) {
            options = new ConfigBuilder().apply(options);
        }
        super.request(options);
    }

    @Override
    public final ImageRequestBuilder load(String string) {
        return (TypedRequestBuilder) super.load(string);
    }

    @Override
    public final ImageRequestBuilder load(Object model) {
        // Unlike load(String), object and resource-id loads start from an empty load() builder and
        // set the model on it. The cast throws ClassCastException if that builder is not a
        // TypedRequestBuilder.
        return (TypedRequestBuilder) load().load(model);
    }

    @Override
    public final ImageRequestBuilder load(Integer resourceId) {
        return (TypedRequestBuilder) load().load(resourceId);
    }

    @Override
    public final ImageRequestBuilder load() {
        return (TypedRequestBuilder) super.load();
    }
}
