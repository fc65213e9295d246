/*
 * Shared constant state for a tinting drawable: the wrapped drawable's state, a tint list, a tint
 * mode and configuration flags. Each newDrawable call builds a TintDrawable around this same state
 * object, passing resources when given.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintDrawableState extends Drawable.ConstantState {
    public int changingConfigurations;
    public Drawable.ConstantState wrappedState;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = BaseTintDrawable.DEFAULT_TINT_MODE;

    /**
     * Copies the other state's references; with null, the tint list stays null and the mode keeps
     * the default.
     */
    public TintDrawableState(TintDrawableState other) {
        if (other != null) {
            this.changingConfigurations = other.changingConfigurations;
            this.wrappedState = other.wrappedState;
            this.tintList = other.tintList;
            this.tintMode = other.tintMode;
        }

    }

    @Override
    public final Drawable newDrawable() {
        return new TintDrawable(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new TintDrawable(this, resources);
    }

    @Override
    public final int getChangingConfigurations() {
        // Merges its own flags with the wrapped state's: own 0x1 and wrapped 0x4 give 0x5. Without
        // a wrapped state only its own flags count.
        return this.changingConfigurations | (this.wrappedState != null ? this.wrappedState.getChangingConfigurations() : 0);
    }
}
