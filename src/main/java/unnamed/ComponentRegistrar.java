/*
 * Lets a module add its components to Glide's registry.
 */
package unnamed;

import android.content.Context;

/**
 * A module that adds its components to the image loader's registry.
 */
public interface ComponentRegistrar {
    void register(Context context, com.bumptech.glide.Glide glide, ComponentRegistry registry);
}
