/*
 * Wraps an already decoded Drawable as a resource, accepting every input and ignoring the
 * requested width, height and options.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableResourceDecoder implements ResourceDecoder {
    @Override
    public final boolean handles(Object obj, DecodeOptions decodeOptions) {
        Drawable drawable = (Drawable) obj;
        return true;
    }

    @Override
    public final Resource decode(
          Object obj, int i, int i2, DecodeOptions decodeOptions) {
        Drawable drawable = (Drawable) obj;
        // A null drawable yields null instead of a resource.
        if (drawable != null) {
            return new DrawableResource(drawable);
        }
        return null;
    }
}
