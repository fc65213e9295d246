/*
 * Animation Property that exposes a Drawable's alpha as an Integer, usable through the shared
 * INSTANCE. get and set cast their arguments, so the target must be a Drawable and the value an
 * Integer.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

/** {@link Drawable} alpha animation property. */
public final class DrawableAlphaProperty extends Property {

    public static final DrawableAlphaProperty INSTANCE = new DrawableAlphaProperty();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
        new WeakHashMap<>();
    }

    @Override
    public Object get(Object o) {
        return ((Drawable) o).getAlpha();
    }

    @Override
    public void set(Object o, Object o2) {
        Drawable drawable = (Drawable) o;
        drawable.setAlpha((Integer) o2);
    }

}
