/*
 * Text node that writes its text, escaped, as its opening part and writes nothing as its closing
 * part. In pretty mode, unless the parent preserves whitespace, it normalizes whitespace. It also
 * trims leading space when it is the first child of an inline element or sits directly under a
 * document, and trims trailing space when it is the last child of an inline element. In pretty
 * mode it writes nothing at all when it is blank and the next sibling is either an element needing
 * indent or another blank text leaf.
 */
package unnamed;

import java.io.IOException;

public class TextLeaf extends TreeNode {

    public TextLeaf(String text) {
        this.name = text;
    }

    public static boolean endsWithSpace(StringBuilder sb) {
        // Checking for an empty builder first avoids reading charAt(-1).
        if (sb.length() == 0) {
            return false;
        }
        return sb.charAt(sb.length() - 1) == ' ';
    }

    public final boolean isBlank() {
        return AbstractPath.isBlank(textValue());
    }

    @Override
    public void writeTail(Appendable appendable, int i, DocumentNode.OutputOptions options) {
    }

    @Override
    public void writeHead(Appendable appendable, int i, DocumentNode.OutputOptions options) throws IOException {
        DocNode parentNode = this.parent;
        ElementNode parentElement = parentNode instanceof ElementNode ? (ElementNode) parentNode : null;
        boolean normalize = options.pretty && !ElementNode.preservesWhitespace(parentNode);
        if (normalize) {
            boolean trimLeading = (this.index == 0 && (parentElement != null && parentElement.info.inline))
                    || (this.parent instanceof DocumentNode);
            boolean trimTrailing = nextSibling() == null && (parentElement != null && parentElement.info.inline);
            DocNode next = nextSibling();
            boolean couldSkip = (next instanceof ElementNode && ((ElementNode) next).needsIndent(options))
                    || (next instanceof TextLeaf && ((TextLeaf) next).isBlank());
            // A blank text leaf is skipped here because the following indented element or blank
            // text already supplies the whitespace.
            if (couldSkip && isBlank()) {
                return;
            }
            // Indentation is written only before a non-blank first child of a parent element whose
            // info is marked preserved.
            if (this.index == 0 && (parentElement != null && parentElement.info.preserved) && !isBlank()) {
                indent(appendable, i, options);
            }
            HtmlEscaper.escape(appendable, textValue(), options, false, normalize, trimLeading, trimTrailing);
            return;
        }
        // Outside pretty mode, or under a whitespace-preserving parent, the text is escaped
        // without normalizing or trimming.
        HtmlEscaper.escape(appendable, textValue(), options, false, normalize, false, false);
    }

    @Override
    public TextLeaf clone() {
        // copy delegates here and this calls the superclass copy, so the pair does not recurse and
        // always yields a TextLeaf.
        return (TextLeaf) super.copy();
    }

    @Override
    public DocNode copy() {
        return clone();
    }

    @Override
    public String nodeName() {
        return "#text";
    }

    @Override
    public final String toString() {
        return toHtml();
    }
}
