/*
 * ImageView that supports background and image tinting through two helpers, reapplying tint
 * whenever the image, background or drawable state changes. The constructor applies theme and view
 * setup first, then builds each helper and loads its attributes. The overrides check the helpers
 * for null because the ImageView constructor can call them before these fields are assigned. A
 * drawable's own level is carried across image swaps until setImageLevel is called.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Objects;

public class TintImageView extends ImageView {
    public final BackgroundHelper backgroundHelper;
    public final ImageHelper imageHelper;
    /**
     * Once setImageLevel sets it, nothing here clears it, so later drawables no longer get the
     * captured level restored.
     */
    public boolean levelSetByUser = false;

    @Override
    public final boolean hasOverlappingRendering() {
        // Returns false whenever the background is a RippleDrawable, otherwise whatever ImageView
        // reports.
        return !(imageHelper.view.getBackground() instanceof RippleDrawable) && super.hasOverlappingRendering();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // 保留 drawable 原有的 level
        if (imageHelper != null && drawable != null && !levelSetByUser) {
            Objects.requireNonNull(imageHelper);
            // Captured before super replaces the image so the level can be put back on the new
            // drawable afterwards.
            imageHelper.level = drawable.getLevel();
        }

        super.setImageDrawable(drawable);

        if (imageHelper != null) {
            // Tint is reapplied after super so it targets the new drawable.
            imageHelper.applyImageTint();

            if(!levelSetByUser){
                ImageHelper helper = imageHelper;
                Drawable drawable1 = helper.view.getDrawable();
                if (drawable1 != null) {
                    // Restores the captured level; a drawable arriving at level 3 still has level
                    // 3 once the swap is done.
                    drawable1.setLevel(helper.level);
                }
            }
        }
    }

    public TintImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TintImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Theme and view setup run before either helper reads its attributes.
        ThemeInit.apply(context);
        ViewHelper.apply(this, getContext());

        this.backgroundHelper = new BackgroundHelper(this);
        backgroundHelper.loadAttributes(attributeSet, i);

        this.imageHelper = new ImageHelper(this);
        imageHelper.loadAttributes(attributeSet, i);
    }

    @Override
    public final void drawableStateChanged() {
        // Super runs first so tints are resolved against the updated drawable state.
        super.drawableStateChanged();
        if (backgroundHelper != null) {
            backgroundHelper.applyBackgroundTint();
        }
        if (imageHelper != null) {
            imageHelper.applyImageTint();
        }
    }

    public ColorStateList getSupportBackgroundTintList() {
        return backgroundHelper != null ? backgroundHelper.getTintList() : null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return backgroundHelper != null ? backgroundHelper.getTintMode() : null;
    }

    public ColorStateList getSupportImageTintList() {
        TintInfo imageTintInfo;
        ImageHelper imageHelper = this.imageHelper;
        // Returns null when either the helper or its tint info is absent.
        if (imageHelper == null || (imageTintInfo = imageHelper.tintInfo) == null) {
            return null;
        }
        return imageTintInfo.tintList;
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        TintInfo imageTintInfo;
        ImageHelper imageHelper = this.imageHelper;
        if (imageHelper == null || (imageTintInfo = imageHelper.tintInfo) == null) {
            return null;
        }
        return imageTintInfo.tintMode;
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // Notifies the helper after super so it sees the new background.
        super.setBackgroundDrawable(drawable);
        if (backgroundHelper != null) {
            backgroundHelper.onBackgroundDrawableChanged();
        }
    }

    @Override
    public void setBackgroundResource(int i) {
        super.setBackgroundResource(i);
        if (backgroundHelper != null) {
            // Passes the resource id to the helper as well, after super has set the background.
            backgroundHelper.loadFromResource(i);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Bitmap images take the same tint path as drawables, after super sets them.
        super.setImageBitmap(bitmap);
        if (imageHelper != null) {
            imageHelper.applyImageTint();
        }
    }

    @Override
    public void setImageLevel(int level) {
        super.setImageLevel(level);
        // Set after super; from here on setImageDrawable stops carrying levels forward.
        levelSetByUser = true;
    }

    @Override
    public void setImageResource(int i) {
        // super.setImageResource is not called: loading is left entirely to the helper, and
        // without it the call does nothing.
        if (imageHelper != null) {
            imageHelper.loadImageResource(i);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        // URI images also get the tint reapplied after super loads them.
        super.setImageURI(uri);
        if (imageHelper != null) {
            imageHelper.applyImageTint();
        }
    }

    public void setSupportBackgroundTintList(ColorStateList colorStateList) {
        // Calls made while the helper is null are ignored; the other tint setters below do the
        // same.
        if (backgroundHelper != null) {
            backgroundHelper.setTintList(colorStateList);
        }
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        if (backgroundHelper != null) {
            backgroundHelper.setTintMode(mode);
        }
    }

    public void setSupportImageTintList(ColorStateList colorStateList) {
        if (imageHelper != null) {
            imageHelper.setTintList(colorStateList);
        }
    }

    public void setSupportImageTintMode(PorterDuff.Mode mode) {
        if (imageHelper != null) {
            imageHelper.setTintMode(mode);
        }
    }

}
