/*
 * Two calls on Controller2: one records a controller for the event, and the other asks whether one
 * was recorded.
 */
package unnamed;

/**
 * An event fired down a hierarchy of controllers, remembering the controllers it has already
 * fired in; also the listener type that a Task2 is bound to.
 */
public interface FireListener {
    void addFiredInController(Controller2 controller);

    boolean alreadyFired(Controller2 controller);
}
