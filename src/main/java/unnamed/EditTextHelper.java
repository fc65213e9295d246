/*
 * Attaches a text watcher and a shared editable factory to an EditText when the helper is built,
 * and rejects a null EditText up front.
 */
package unnamed;

import android.widget.EditText;

public final class EditTextHelper {
    public final Attacher helper;

    public EditTextHelper(EditText editText) {
        Assertions2.checkNotNull(editText, "editText cannot be null");
        this.helper = new Attacher(editText);
    }

    public static final class Attacher extends Base {
        public final EditText editText;
        public final EditTextWatcher watcher;

        public Attacher(EditText editText) {
            this.editText = editText;
            this.watcher = new EditTextWatcher(editText);
            editText.addTextChangedListener(this.watcher);
            // Double-checked lazy creation under the lock makes every attached EditText share one
            // ChangeWatcherEditableFactory instance.
            if (ChangeWatcherEditableFactory.instance == null) {
                synchronized (ChangeWatcherEditableFactory.lock) {
                    if (ChangeWatcherEditableFactory.instance == null) {
                        ChangeWatcherEditableFactory.instance = new ChangeWatcherEditableFactory();
                    }
                }
            }
            editText.setEditableFactory(ChangeWatcherEditableFactory.instance);
        }
    }

    public static class Base {
    }
}
