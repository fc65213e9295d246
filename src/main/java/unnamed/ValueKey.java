/*
 * Glide request options whose equality also requires the other object to be a ValueKey, while
 * hashing stays the base class's.
 */
package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;

public class ValueKey extends BaseRequestOptions<ValueKey> {

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ValueKey && super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
