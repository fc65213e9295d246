/*
 * Splitting iterator over a character sequence that also holds the SplitterConfig it was built
 * for.
 */
package unnamed;

public final class CharSequenceSplitter extends Splitter.SplittingIterator {
    public final SplitterConfig owner;

    public CharSequenceSplitter(SplitterConfig type, Splitter pattern, CharSequence input) {
        super(pattern, input);
        this.owner = type;
    }
}
