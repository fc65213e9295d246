package unnamed;

/**
 * Holds two character sequences as given; both references are final.
 */
public final class TextPair {
    public final CharSequence first;
    public final CharSequence second;

    public TextPair(CharSequence first, CharSequence second) {
        this.first = first;
        this.second = second;
    }
}
