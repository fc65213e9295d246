/*
 * Lets jetty's UTF-8 decoder report the decoded length by reading it from its own target.
 */
package unnamed;

import org.eclipse.jetty.util.Utf8Appendable;

/**
 * Decodes UTF-8 bytes into a character Appendable (jetty's Utf8Appendable); the target must also be
 * a CharSequence so that its length can be read.
 */
public abstract class AppendableWriter extends Utf8Appendable {

    public AppendableWriter(Appendable appendable) {
        super(appendable);
    }

    @Override
    public int length() {
        // A target that is not a CharSequence makes this cast throw ClassCastException.
        return ((CharSequence) _appendable).length();
    }

    /** Throws when the bytes given so far stop inside a UTF-8 sequence. */
    public void flushPending() {
        checkState();
    }
}
