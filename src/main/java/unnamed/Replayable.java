/*
 * Deprecated interface with a single replay() method.
 */
package unnamed;

@Deprecated
public interface Replayable {

    void replay();
}
