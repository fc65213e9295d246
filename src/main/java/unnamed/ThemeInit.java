/*
 * A ContextWrapper subclass whose wrap() returns the given context in every path. For contexts
 * that are neither ThemeInit nor backed by VectorEnabledTintResources, it first queries resources
 * and the SDK level.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public final class ThemeInit extends ContextWrapper {
    public static final Object LOCK = new Object();

    protected ThemeInit() {
        super(null);
    }

    public static Context wrap(Context context) {
        if (!(context instanceof ThemeInit) && !(context.getResources() instanceof androidx.appcompat.widget.VectorEnabledTintResources)) {
            context.getResources();
            int ver = android.os.Build.VERSION.SDK_INT;
        }
        return context;
    }
}
