/*
 * Hooks an EditText's change callbacks and hands only the freshly inserted range to EmojiCompat,
 * leaving the rest of the text alone.
 */
package unnamed;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/** Replaces emoji in the part of an EditText's text that was just typed or pasted. */
public final class EditTextWatcher implements TextWatcher {
    public final EditText editText;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int after) {
        // Skips layout-editor previews, edits that remove more than they add (before 3, after 1),
        // text that cannot hold spans, and any call before EmojiCompat has finished loading.
        if (editText.isInEditMode() || before > after || !(s instanceof Spannable)
                || !EmojiCompat.isConfigured() || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return;
        }
        // The range is exactly the inserted text: pasting 4 chars at index 10 processes 10 to 14.
        // MAX_VALUE puts no cap on the emoji count, 0 is the default replace strategy, and spans
        // go onto s itself, so the result is not needed.
        EmojiCompat.get().process(s, start, start + after, Integer.MAX_VALUE, 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
