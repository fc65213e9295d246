/*
 * A single-method callback, so a lambda can serve as the host.
 */
package unnamed;

/** Something that waits for one of its animations to end. */
public interface AnimationHost {
    void onAnimationFinished();
}
