/*
 * A snapshot contract: copy returns a state to keep, and restore puts an earlier copy back.
 */
package unnamed;

/**
 * A state object that can hand out a copy of itself and be reset to an earlier copy.
 */
public interface Memoable {

    Memoable copy();

    void restore(Memoable other);
}
