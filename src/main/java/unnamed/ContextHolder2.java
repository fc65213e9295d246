/*
 * Process-wide singleton holding a weak reference to a Context, read through a static getter.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ContextHolder2 {
    public WeakReference<Context> contextRef;

    public static Context getContext() {
        // Returns null once the referenced Context has been garbage collected.
        return InstanceHolder.instance.contextRef.get();
    }

    public static final class InstanceHolder {
        public static volatile ContextHolder2 instance = new ContextHolder2(); // 单例对象
    }
}
