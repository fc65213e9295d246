package unnamed;

/**
 * Layout params that also carry the BooleanPair they belong to.
 */
public final class SpanLayoutParams extends BaseLayoutParams {
   public final BooleanPair owner;

   public SpanLayoutParams(int width, int height, BooleanPair owner) {
      super(width, height);
      this.owner = owner;
   }
}
