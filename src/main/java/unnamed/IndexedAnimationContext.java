package unnamed;

/**
 * A display with an index and a count, which PathInterpolator records when it is initialized
 * on it and compares its Sample against.
 */
public class IndexedAnimationContext implements AnimationContext {
    public int index;
    public int count;

    public IndexedAnimationContext(int index, int count) {
        this.index = index;
        this.count = count;
    }
}
