/*
 * Holds property state: readOnlyValues is an unmodifiable view that tracks later changes to
 * values, alongside int and float arrays and a pending list, each starting at capacity four.
 */
package unnamed;

import android.util.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PropertyHolder<PropertyT extends Property> {
    public final ArrayList values = new ArrayList<>();
    public final List<PropertyT> readOnlyValues = Collections.unmodifiableList(values);
    public int[] intValues = new int[4];
    public float[] floatValues = new float[4];
    public final ArrayList pending = new ArrayList<>(4);
}
