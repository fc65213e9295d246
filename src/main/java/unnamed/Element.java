/*
 * Joins the text of many nodes into one single-spaced string, one node per call, in the order the
 * caller visits them.
 */
package unnamed;

/**
 * An HTML element's text, gathered as a TreeVisitor (ChunkListener) meets its nodes:
 * appendNodeText adds each node's own text with every run of whitespace as one space, never two
 * spaces in a row.
 */
public class Element {
    public static void appendNodeText(DomNode node, StringBuilder accum) {
        String text = node.text();
        if (text == null) return;
        // Treats a trailing space already in the buffer as emitted, so leading whitespace in this
        // node cannot double it. A node whose text is null adds nothing.
        boolean space = accum.length() > 0 && accum.charAt(accum.length() - 1) == ' ';
        // Steps by code point, so a surrogate pair such as an emoji is copied whole.
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            i += Character.charCount(c);
            // The no-break space is named on its own because Character.isWhitespace rejects it;
            // "a", a newline and a no-break space, then "b" append as "a b".
            if (Character.isWhitespace(c) || c == '\u00a0') {
                if (!space) accum.append(' ');
                space = true;
            } else {
                accum.appendCodePoint(c);
                space = false;
            }
        }
    }
}
