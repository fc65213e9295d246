/*
 * Decorates another transformation: getTransformation runs the delegate first and EmojiCompat
 * second, and focus changes go straight to the delegate, so the wrapper adds emoji spans and
 * nothing else.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/** Runs the wrapped transformation, then lets EmojiCompat replace the emoji in its result. */
public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Layout-editor previews get the raw text, skipping the delegate as well.
        if (view.isInEditMode()) {
            return source;
        }
        // A null delegate is allowed; the source is then processed as it was given.
        if (delegate != null) {
            source = delegate.getTransformation(source, view);
        }
        // The delegate may return null, and EmojiCompat may be unset or still loading; in each of
        // these cases the text goes back without emoji spans.
        if (source != null && EmojiCompat.isConfigured()
                && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(source);
        }
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        // Without a delegate, focus changes are dropped.
        if (delegate != null) {
            delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
