/*
 * Only public fields and no logic: a tiling switch, minimum tile sizes and maximum sizes, all zero
 * or false until they are set.
 */
package unnamed;

/**
 * A display that caches items as bitmaps: its density, and whether and how items larger than the
 * canvas limits are split into tiles.
 */
public abstract class TiledAnimationContext implements AnimationContext {
    public int density;
    public boolean tiled;
    public int tileMinWidth;
    public int tileMinHeight;
    public int maxWidth;
    public int maxHeight;
}
