/*
 * Immutable holder of the screen class to open, stored without any check.
 */
package unnamed;

/** A screen that the home opens once the permissions it needs are granted (DispatchAction kind 2). */
public final class Route {
    public final Class<?> screen;

    public Route(Class<?> screen) {
        this.screen = screen;
    }
}
