package unnamed;

/**
 * The display that danmaku items are laid out and animated on; its kinds (TiledAnimationContext and
 * the ones the items cast it to) carry what each item needs.
 */
public interface AnimationContext {
}
