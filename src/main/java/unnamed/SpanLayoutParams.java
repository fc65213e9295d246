/*
 * Standard width and height layout params that also carry a reference to a BooleanPair owner.
 */
package unnamed;

import android.view.ViewGroup;

public final class SpanLayoutParams extends ViewGroup.LayoutParams {
   public final BooleanPair owner;

   public SpanLayoutParams(int width, int height, BooleanPair owner) {
      super(width, height);
      this.owner = owner;
   }
}
