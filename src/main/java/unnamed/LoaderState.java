/*
 * Immutable wrapper around one int state, fixed at construction.
 */
package unnamed;

/**
 * The state of a spider store (FragmentStore of kind 4) beside its map of spiders; it starts at 0.
 */
public final class LoaderState {
    public final int state;

    public LoaderState(int state) {
        this.state = state;
    }
}
