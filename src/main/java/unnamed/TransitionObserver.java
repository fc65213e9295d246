/*
 * Each call carries the transition concerned, so one observer can follow several transitions.
 */
package unnamed;

/**
 * Told when a transition begins and when it ends.
 */
public interface TransitionObserver {
    void onBegin(Transition transition);

    void onEnd(Transition transition);
}
