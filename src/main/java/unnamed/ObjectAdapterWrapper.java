/*
 * Wraps a leanback ObjectAdapter as an EmptyHolder, refusing a null adapter with
 * IllegalArgumentException.
 */
package unnamed;

import androidx.leanback.widget.ObjectAdapter;

public final class ObjectAdapterWrapper extends EmptyHolder {
    public final ObjectAdapter adapter;

    public ObjectAdapterWrapper(ObjectAdapter adapter) {
        this.adapter = adapter;
        if (adapter == null) {
            throw new IllegalArgumentException("ObjectAdapter cannot be null");
        }
    }
}
