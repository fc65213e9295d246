/*
 * Rating bar that uses the theme's ratingBarStyle, checks for an AppCompat theme and lets a helper
 * load styled attributes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.fsttaf.viq.R;

public final class ThemedRatingBar extends RatingBar {
   public final ProgressBarHelper helper;

   public ThemedRatingBar(Context context, AttributeSet attrs) {
      super(context, attrs, R.attr.ratingBarStyle);
      ViewHelper.checkAppCompatTheme(this, this.getContext());
      this.helper = new ProgressBarHelper(this);
      this.helper.loadFromAttributes(attrs, R.attr.ratingBarStyle);
   }

   @Override
   public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      Bitmap tile = this.helper.bitmap;
      if (tile != null) {
         // Asks for one tile width per star. For example, a 24 px tile with 5 stars asks for 120
         // px, which resolveSizeAndState fits to the parent's constraint. The height from the base
         // measure is kept.
         int width = View.resolveSizeAndState(tile.getWidth() * this.getNumStars(), widthMeasureSpec, 0);
         this.setMeasuredDimension(width, this.getMeasuredHeight());
      }

   }
}
