/*
 * Builds editable text that remembers the change-watcher class passed in, so spans of that class
 * can be told apart from the others.
 */
package unnamed;

import android.text.SpannableStringBuilder;

/**
 * The editable that ChangeWatcherEditableFactory makes: a SpannableStringBuilder that knows the
 * platform's DynamicLayout change-watcher class, so that the watcher spans can be told apart.
 */
public final class ChangeWatcherSpannableBuilder extends SpannableStringBuilder {
    public final Class<?> watcherClass;

    public ChangeWatcherSpannableBuilder(Class<?> watcherClass, CharSequence text) {
        super(text);
        this.watcherClass = watcherClass;
    }

}
