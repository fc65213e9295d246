/*
 * Runs every insertion into a TextView through EmojiCompat and returns a processed copy of just
 * the inserted slice, which the framework puts between dstart and dend.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/** Replaces emoji in text typed or set into a TextView with EmojiCompat's spans, once EmojiCompat has loaded. */
public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (textView.isInEditMode() || source == null || !EmojiCompat.isConfigured()
                || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return source;
        }
        // Setting the view's own text again needs no second pass.
        boolean sameText = dstart == 0 && dend == 0 && dest.length() == 0 && source == textView.getText();
        // Compares by identity, not equals, so equal but distinct text arriving in an empty view
        // is still processed.
        if (sameText) {
            return source;
        }
        // Cuts a slice only when source holds more than the insertion: start 2 and end 5 on a
        // 10-char source keep chars 2 to 4.
        CharSequence text = start == 0 && end == source.length() ? source : source.subSequence(start, end);
        // The slice is indexed from 0, so the whole of it is processed and returned as the
        // replacement.
        return EmojiCompat.get().process(text, 0, text.length());
    }
}
