/*
 * Adds emoji support to a TextView by managing its input filters and transformation method. The
 * outer class always builds a CompatTextViewHelper, which checks on every call whether EmojiCompat
 * is configured. When it is not, filters and transformation methods pass through unchanged and
 * only the enabled flag is recorded; when it is, work goes to EnabledTextViewHelper, which adds or
 * removes an EmojiInputFilter and wraps or unwraps an EmojiTransformationMethod. The base
 * TextViewHelper only defines the method set and throws on each call.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import java.util.Objects;

public final class EmojiTextViewHelper {

    public final TextViewHelper helper;

    public EmojiTextViewHelper(TextView textView) {
        NullChecks.checkNotNull(textView, "textView cannot be null");
        this.helper = new CompatTextViewHelper(textView);
    }

    public static class TextViewHelper {
        public InputFilter[] applyFilters(InputFilter[] inputFilters) {
            // throw null raises NullPointerException; both subclasses override every method, so
            // only they are usable.
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void setEnabled(boolean z) {
            throw null;
        }

        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            throw null;
        }

        public void updateTransformationMethod(boolean z) {
            throw null;
        }
    }

    public static final class CompatTextViewHelper extends TextViewHelper {

        public final EnabledTextViewHelper enabledHelper;

        public CompatTextViewHelper(TextView textView) {
            this.enabledHelper = new EnabledTextViewHelper(textView);
        }

        /**
         * Checked on each call rather than once, so behavior follows EmojiCompat as soon as it
         * becomes configured.
         */
        public final boolean isEmojiUnavailable() {
            return !androidx.emoji2.text.EmojiCompat.isConfigured();
        }

        public final InputFilter[] applyFilters(InputFilter[] inputFilters) {
            if (isEmojiUnavailable()) {
                return inputFilters;
            }
            return this.enabledHelper.applyFilters(inputFilters);
        }

        public final boolean isEnabled() {
            return this.enabledHelper.isEnabled();
        }

        public final void setEnabled(boolean z) {
            if (isEmojiUnavailable()) {
                // Records the flag without touching the view, so isEnabled still reports the
                // request and later wrap or filter calls honor it once EmojiCompat is configured.
                this.enabledHelper.enabled = z;
            } else {
                this.enabledHelper.setEnabled(z);
            }
        }

        public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (isEmojiUnavailable()) {
                return transformationMethod;
            }
            return this.enabledHelper.wrapTransformationMethod(transformationMethod);
        }

        public final void updateTransformationMethod(boolean z) {
            if (isEmojiUnavailable()) {
                return;
            }
            EnabledTextViewHelper enabledTextViewHelper = this.enabledHelper;
            Objects.requireNonNull(enabledTextViewHelper);
            // With z false the view is left unchanged.
            if (z) {
                TransformationMethod wrapTransformationMethod = enabledTextViewHelper.wrapTransformationMethod(enabledTextViewHelper.textView.getTransformationMethod());
                enabledTextViewHelper.textView.setTransformationMethod(wrapTransformationMethod);
            }
        }
    }

    public final static class EnabledTextViewHelper extends TextViewHelper {

        public final EmojiInputFilter emojiFilter;
        public boolean enabled;

        public final TextView textView;

        public EnabledTextViewHelper(TextView textView) {
            this.textView = textView;
            enabled = true;
            emojiFilter = new EmojiInputFilter(textView);
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        public final void setEnabled(boolean z) {
            // The flag is set first because wrapTransformationMethod and applyFilters both read
            // it.
            this.enabled = z;
            TransformationMethod wrapTransformationMethod = wrapTransformationMethod(this.textView.getTransformationMethod());
            this.textView.setTransformationMethod(wrapTransformationMethod);
            InputFilter[] filters = this.textView.getFilters();
            this.textView.setFilters(applyFilters(filters));
        }

        public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            // When disabled, peels off one emoji wrapper and returns its delegate; any other
            // method is returned as is.
            if (!this.enabled) {
                if (transformationMethod instanceof EmojiTransformationMethod) {
                    return ((EmojiTransformationMethod) transformationMethod).delegate;
                }
                return transformationMethod;
            }
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return transformationMethod;
            }
            // Password methods are never wrapped, nor is an existing emoji wrapper wrapped again.
            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }
            return new EmojiTransformationMethod(transformationMethod);
        }

        public final void updateTransformationMethod(boolean z) {
            if (z) {
                TransformationMethod wrapTransformationMethod = wrapTransformationMethod(this.textView.getTransformationMethod());
                this.textView.setTransformationMethod(wrapTransformationMethod);
            }
        }

        public final InputFilter[] applyFilters(InputFilter[] inputFilters) {
            // When enabled, appends this helper's own filter once, found by identity. Example: [A,
            // B] becomes [A, B, emoji], and passing that array again returns it unchanged.
            if (this.enabled) {
                int length = inputFilters.length;
                for (int i = 0; i < length; i++) {
                    if (inputFilters[i] == this.emojiFilter) {
                        return inputFilters;
                    }
                }
                InputFilter[] inputFilterArr = new InputFilter[inputFilters.length + 1];
                System.arraycopy(inputFilters, 0, inputFilterArr, 0, length);
                inputFilterArr[length] = this.emojiFilter;
                return inputFilterArr;
            }
            // When disabled, removes every EmojiInputFilter, not only this helper's, recording
            // their indexes first. Example: [A, E, B] records index 1 and returns [A, B]; with no
            // emoji filters the same array comes back.
            SparseArray sparseArray = null;
            for (int i = 0; i < inputFilters.length; i++) {
                if (inputFilters[i] instanceof EmojiInputFilter) {
                    if (sparseArray == null) {
                        sparseArray = new SparseArray(1);
                    }
                    sparseArray.put(i, inputFilters[i]);
                }
            }
            if (sparseArray == null) {
                return inputFilters;
            }
            int length2 = inputFilters.length;
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilters.length - sparseArray.size()];
            int i2 = 0;
            for (int i3 = 0; i3 < length2; i3++) {
                if (sparseArray.indexOfKey(i3) < 0) {
                    inputFilterArr2[i2] = inputFilters[i3];
                    i2++;
                }
            }
            return inputFilterArr2;
        }
    }
}
