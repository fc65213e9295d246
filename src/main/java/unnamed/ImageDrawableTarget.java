/*
 * Drives an ImageView as a load target. Placeholder, fallback and loading states clear the current
 * resource and show a plain drawable. A delivered resource goes through setResourceInternal, which
 * hands it to the subclass and, if it is Animatable, starts it and keeps it. onStart and onStop
 * then resume and pause it.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class ImageDrawableTarget<Z> extends ViewBackedTarget<ImageView, Z> {
  public Animatable currentAnimation;
  public ImageDrawableTarget(ImageView na) {
    super(na);
  }
  @Override
  public final void onStart() {
    if (currentAnimation != null) {
      currentAnimation.start();
    }
  }
  @Override
  public final void onStop() {
    if (currentAnimation != null) {
      currentAnimation.stop();
    }
  }
  @Override
  public final void showPlaceholder(Drawable na) {
    setResourceInternal(null);
    setDrawable(na);
  }
  @Override
  public final void showFallback(Drawable na) {
    setResourceInternal(null);
    setDrawable(na);
  }
  @Override
  public final void showLoading(Drawable na) {
    // The animation is stopped before the resource is cleared, because setResourceInternal(null)
    // only drops the reference and does not stop it.
    sizeHelper.clearCallbacks();
    if (currentAnimation != null) {
      currentAnimation.stop();
    }
    setResourceInternal(null);
    setDrawable(na);
  }
  @Override
  @SuppressWarnings("unchecked")
  public final void setResourceUnchecked(Object nb) {
    setResourceInternal((Z) nb);
  }
  public abstract void setResource(Z nb);
  /**
   * setResource runs before start, so the view already holds the resource when its animation
   * begins. A null or non-Animatable value clears currentAnimation, so later onStart and onStop
   * calls do nothing.
   */
  public final void setResourceInternal(Z nb) {
    setResource(nb);
    if (nb instanceof Animatable) {
      currentAnimation = (Animatable) nb;
      currentAnimation.start();
    } else {
      currentAnimation = null;
    }
  }
  public final void setDrawable(Drawable na){
    view.setImageDrawable(na);
  }

}
