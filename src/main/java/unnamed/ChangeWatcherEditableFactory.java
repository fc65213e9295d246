/*
 * Builds editables that wrap a platform text-layout change-watcher class when reflection can load
 * it, and otherwise returns the default Editable.Factory result. The constructor does the lookup
 * and stores the class in a static field.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Editable;

public final class ChangeWatcherEditableFactory extends Editable.Factory {
    public static Class<?> changeWatcherClass;
    public static volatile ChangeWatcherEditableFactory instance;
    public static final Object lock = new Object();

    @Override
    public final Editable newEditable(CharSequence source) {
        // newEditable runs on a constructed instance, so null here means the reflective lookup
        // failed.
        if (changeWatcherClass != null) {
            return new ChangeWatcherSpannableBuilder(changeWatcherClass, source);
        } else {
            return super.newEditable(source);
        }
    }

    @SuppressLint("PrivateApi")
    public ChangeWatcherEditableFactory() {
        try {
            // Passing false for initialize loads the class without running its static
            // initializers.
            changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, ChangeWatcherEditableFactory.class.getClassLoader());
        } catch (Throwable ignore) {
            // Without the watcher class plain editables are created.
        }
    }
}
