/*
 * Callback pair around one animation's lifetime, start then end.
 */
package unnamed;

/**
 * Told when an animation starts and ends (AnimatorCallbackAdapter).
 */
public interface AnimationCallback {

    void onStart();

    void onEnd();
}
