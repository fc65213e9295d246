/*
 * Captures an index and text so a later run calls the fragment's cursor method with them.
 */
package unnamed;

public final class CursorRunnable implements Runnable {
    public final int index;
    public final BiometricFragment owner;
    public final CharSequence text;

    public CursorRunnable(BiometricFragment u, int i, CharSequence sequence) {
        this.owner = u;
        this.index = i;
        this.text = sequence;
    }

    @Override
    public final void run() {
        this.owner.cursor(this.index, this.text);
    }
}
