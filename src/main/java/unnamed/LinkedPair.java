/*
 * Chain link that pairs a listener with a link target, both fixed at construction.
 */
package unnamed;

public final class LinkedPair implements Chain.Link {
    public final Listener first;
    public final LinkTarget second;

    public LinkedPair(Listener listener, LinkTarget linkTarget) {
        first = listener;
        this.second = linkTarget;
    }

    public interface Listener {}
}
