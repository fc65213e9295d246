package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

/**
 * Swaps between the two given backgrounds as focus is gained and lost.
 */
public final class FocusBackgroundListener implements View.OnFocusChangeListener {
   public final SimpleHomeFragment holder;
   public final LayerDrawable focusedBackground;
   public final Drawable unfocusedBackground;

   public FocusBackgroundListener(SimpleHomeFragment holder, LayerDrawable focusedBackground, Drawable unfocusedBackground) {
      this.holder = holder;
      this.focusedBackground = focusedBackground;
      this.unfocusedBackground = unfocusedBackground;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      SimpleHomeFragment holder = this.holder;
      LayerDrawable focused = this.focusedBackground;
      Drawable unfocused = this.unfocusedBackground;
      // The background is set on the weather panel, not on the view whose focus changed, so
      // this listener can restyle a different view.
      View target = holder.binding.weatherContainer;
      if (hasFocus) {
         target.setBackground(focused);
      } else {
         target.setBackground(unfocused);
      }
   }
}
