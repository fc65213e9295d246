/*
 * Adds a second, tintable drawable, held in the field thumb, to a SeekBar. loadFromAttributes
 * reads the SeekBar thumb (index 0), this drawable (index 1) and its tint list and mode (indices 2
 * and 3) from styled attributes. applyThumbTint wraps and tints the drawable. drawTickMarks stamps
 * it at max + 1 evenly spaced points across the padded width, centred vertically.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.fsttaf.viq.R;

import java.util.WeakHashMap;

public final class SeekBarHelper extends BaseSeekBarHelper {
  /**
   * These flags record whether a tint list or a tint mode came from attributes. applyThumbTint
   * does nothing unless at least one of them is set.
   */
  public boolean hasThumbTint = false;
  public boolean hasThumbTintMode = false;
  public final SeekBar seekBar;
  public Drawable thumb;
  public ColorStateList thumbTintList = null;
  public PorterDuff.Mode thumbTintMode = null;

  public SeekBarHelper(SeekBar seekBar) {
    super(seekBar);
    this.seekBar = seekBar;
  }

  public final void applyThumbTint() {
    Drawable drawable = thumb;
    if (drawable != null && (hasThumbTint || hasThumbTintMode)) {
      // mutate() first keeps the tint from reaching other drawables that share the same constant
      // state. The wrapped copy then replaces the field.
      Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
      thumb = wrapped;
      if (hasThumbTint) DrawableCompat.impl.setTint(wrapped, thumbTintList);
      if (hasThumbTintMode) DrawableCompat.impl.setTintMode(thumb, thumbTintMode);
      // The seek bar's current state is reapplied, so a stateful tint shows the right colour at
      // once.
      if (thumb.isStateful()) thumb.setState(seekBar.getDrawableState());
    }
  }

  public final void drawTickMarks(Canvas canvas) {
    if (thumb != null) {
      int max = seekBar.getMax();
      // With max 0 or 1 nothing is drawn at all.
      if (max > 1) {
        int intrinsicWidth = thumb.getIntrinsicWidth();
        int intrinsicHeight = thumb.getIntrinsicHeight();
        int halfHeight = 1;
        // A negative intrinsic size, meaning the drawable has none, falls back to a half-size of
        // 1. The bounds then form a 2 by 2 box centred on the origin.
        int halfWidth = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
        if (intrinsicHeight >= 0) halfHeight = intrinsicHeight / 2;
        thumb.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
        // This is the drawable area between the left and right padding.
        float width = ((float) (seekBar.getWidth() - seekBar.getPaddingLeft())) - ((float) seekBar.getPaddingRight());
        int save = canvas.save();
        // Example: width 300 with 10 px padding on each side gives 280, and max 4 gives a step of
        // 70. Stamps then fall at x = 10, 80, 150, 220 and 290, five in all.
        canvas.translate((float) seekBar.getPaddingLeft(), (float) (seekBar.getHeight() / 2));
        int tick = 0;
        while (tick <= max) {
          thumb.draw(canvas);
          canvas.translate(width / ((float) max), 0.0f);
          tick++;
        }
        // Restoring to the saved count undoes every translate made by the loop.
        canvas.restoreToCount(save);
      }
    }
  }

  @Override
  public final void loadFromAttributes(AttributeSet set, int defStyleAttr) {
    // The superclass reads its own attributes first. The defStyleAttr argument is ignored here,
    // and R.attr.seekBarStyle is used throughout.
    super.loadFromAttributes(set, R.attr.seekBarStyle);
    Context context = seekBar.getContext();
    int[] attrIds = PathShape.seekBarAttrs;
    StyledAttributes styledAttrs = StyledAttributes.obtain(context, set, attrIds, R.attr.seekBarStyle);
    View view = seekBar;
    ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), attrIds, set, styledAttrs.data, R.attr.seekBarStyle);
    Drawable drawable = styledAttrs.getDrawableIfKnown(0);
    // A drawable at index 0 replaces the SeekBar's thumb. An absent entry leaves the current thumb
    // as it is.
    if (drawable != null) seekBar.setThumb(drawable);
    Drawable newThumb = styledAttrs.getDrawable(1);
    Drawable oldThumb = thumb;
    // The previous drawable is detached so it can no longer invalidate the seek bar once it is
    // replaced.
    if (oldThumb != null) oldThumb.setCallback(null);
    thumb = newThumb;
    if (newThumb != null) {
      // With the seek bar as callback, the new drawable's invalidations redraw the seek bar.
      newThumb.setCallback(seekBar);
      View host = seekBar;
      WeakHashMap<View, ViewPropertyAnimatorCompat> viewPropertyAnimators = ViewCompat.viewPropertyAnimators;
      DrawableCompat.setLayoutDirection(newThumb, host.getLayoutDirection());
      if (newThumb.isStateful()) newThumb.setState(seekBar.getDrawableState());
      // This call still uses whatever tint values were set before, because indices 2 and 3 are
      // only read below.
      applyThumbTint();
    }
    seekBar.invalidate();
    if (styledAttrs.hasValue(3)) {
      // The raw int at index 3 (defaulting to -1) is turned into a PorterDuff mode, keeping the
      // current mode as the fallback.
      thumbTintMode = TintModes.parseTintMode(styledAttrs.getInt(3, -1), thumbTintMode);
      hasThumbTintMode = true;
    }
    if (styledAttrs.hasValue(2)) {
      thumbTintList = styledAttrs.getColorStateList(2);
      hasThumbTint = true;
    }
    // Recycled before the final apply, since nothing below reads the styled attributes.
    styledAttrs.recycle();
    // Applied again now that the tint list and mode from this call are known.
    applyThumbTint();
  }
}
