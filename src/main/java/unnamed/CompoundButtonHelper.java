/*
 * Keeps the tint settings for one CompoundButton's button drawable and applies them.
 * loadFromAttributes reads the CompoundButton styleable from XML, sets the button drawable, and
 * passes any tint list or tint mode on to CompoundButtonCompat. applyButtonTint later wraps the
 * current drawable and applies the stored tint list and mode. The has* flags decide what is
 * applied: a stored value stays unused until its flag is true.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.fsttaf.viq.R;

public final class CompoundButtonHelper {
    public final CompoundButton button;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    /**
     * Only when this is true is buttonTintList applied, and a null list with the flag set is still
     * passed to setTintList.
     */
    public boolean hasButtonTintList = false;
    public boolean hasButtonTintMode = false;
    public boolean hasTintedState;

    public CompoundButtonHelper(CompoundButton compoundButton) {
        this.button = compoundButton;
    }

    /**
     * Does nothing when the button has no drawable or when neither tint flag is set. Otherwise it
     * wraps and mutates the drawable, so the tint does not reach other users of the same drawable
     * state, and then sets it back on the button.
     */
    public final void applyButtonTint() {
        Drawable drawable = CompoundButtonCompat.getButtonDrawable(this.button);
        if (drawable != null) {
            if (this.hasButtonTintList || this.hasButtonTintMode) {
                Drawable drawableMutate = DrawableCompat.wrap(drawable).mutate();
                if (this.hasButtonTintList) {
                    DrawableCompat.setTintList(drawableMutate, this.buttonTintList);
                }
                if (this.hasButtonTintMode) {
                    DrawableCompat.setTintMode(drawableMutate, this.buttonTintMode);
                }
                // A stateful drawable gets the button's current drawable state, so the tint color
                // matches states such as checked or pressed at once instead of after the next
                // state change.
                if (drawableMutate.isStateful()) {
                    drawableMutate.setState(this.button.getDrawableState());
                }
                this.button.setButtonDrawable(drawableMutate);
            }
        }
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        // The styleable is read with the given default style attribute and no default style
        // resource. The typed array is recycled in the finally block even if loading throws.
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(this.button.getContext(), attributeSet, R.styleable.CompoundButton, i, 0);
        CompoundButton compoundButton = this.button;
        // Records where each attribute value came from, for the layout inspection tools of the
        // framework.
        ViewCompat.saveAttributeDataForStyleable(compoundButton, compoundButton.getContext(), R.styleable.CompoundButton, attributeSet, attributes.getWrappedTypeArray(), i, 0);
        try {
            // Falls back to attribute 0 when attribute 1 gives no usable drawable
            boolean buttonDrawableLoaded = false;
            if (attributes.hasValue(1)) {
                int resourceId = attributes.getResourceId(1, 0);
                if (resourceId != 0) {
                    // A missing resource for attribute 1 is swallowed and leaves the flag false,
                    // so the attribute 0 path below still runs.
                    try {
                        CompoundButton compoundButton2 = this.button;
                        compoundButton2.setButtonDrawable(Unreachable.getDrawable(compoundButton2.getContext(), resourceId));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException unused) {
                    }
                }
            }
            if (!buttonDrawableLoaded && attributes.hasValue(0)) {
                int resourceId = attributes.getResourceId(0, 0);
                if (resourceId != 0) {
                    CompoundButton compoundButton3 = this.button;
                    compoundButton3.setButtonDrawable(Unreachable.getDrawable(compoundButton3.getContext(), resourceId));
                }
            }
            if (attributes.hasValue(2)) {
                CompoundButtonCompat.setButtonTintList(this.button, attributes.getColorStateList(2));
            }
            if (attributes.hasValue(3)) {
                // A value that parseTintMode does not recognise, including the -1 default for an
                // unreadable value, gives the null fallback here.
                CompoundButtonCompat.setButtonTintMode(this.button, DrawableUtils.parseTintMode(attributes.getInt(3, -1), null));
            }
        } finally {
            attributes.recycle();
        }
    }
}
