/*
 * A one-method handle; observers receive it when a transition begins and when it ends.
 */
package unnamed;

/**
 * A running transition; end finishes it.
 */
public interface Transition {
    void end();
}
