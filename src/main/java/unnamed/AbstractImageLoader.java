package unnamed;

import android.content.Context;

/**
 * Base module whose component registration does nothing.
 */
public abstract class AbstractImageLoader implements ComponentRegistrar {

    /**
     * Subclasses override this only when they need to register components.
     */
    @Override
    public void register(Context context, com.bumptech.glide.Glide glide, ComponentRegistry registry) {
        // No-op.
    }
}
