/*
 * Mutable holder for text, span offsets, flags and parts, with no behavior.
 */
package unnamed;

public final class TextSpanData {

    public CharSequence[] parts;

    public int end;

    public int start;

    public int flags;

    public String text;
}
