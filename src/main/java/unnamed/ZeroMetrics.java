package unnamed;

/**
 * A cache item with no extent. Every bound is zero, it is never visible and layout does nothing.
 * computeBounds returns null, so callers must cope with a null rect.
 */
public final class ZeroMetrics extends CacheItem {
   public ZeroMetrics(CharSequence text) {
      super();
      MiscUtils.setTextAndLines(this, text);
   }

   @Override
   public final float getLeft() {
      return 0.0F;
   }

   @Override
   public final boolean isVisible() {
      return false;
   }

   @Override
   public final int getType() {
      return 0;
   }

   @Override
   public final float getTop() {
      return 0.0F;
   }

   @Override
   public final float getRight() {
      return 0.0F;
   }

   @Override
   public final float[] computeBounds(AnimationContext context, long time) {
      return null;
   }

   @Override
   public final void layout(AnimationContext context, float offset) {
   }

   @Override
   public final float getBottom() {
      return 0.0F;
   }
}
