/*
 * Only a namespace: Listener adds nothing to PosterCallback but its own name.
 */
package unnamed;

/**
 * The simple home's video items: Listener hears a click or a long click on one; it is the poster
 * cards' callback (PosterPresenter.PosterCallback).
 */
public final class ItemActions {
    public interface Listener extends PosterPresenter.PosterCallback {
    }
}
