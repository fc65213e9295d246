/*
 * A visitor that gathers, during a tree traversal, each element the evaluator matches relative to
 * the anchor into the shared results list.
 */
package unnamed;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

public final class MatchCollector implements NodeVisitor {
    public final Element anchor;
    public final Elements results;
    public final Evaluator matcher;

    public MatchCollector(Element anchor, Elements results, Evaluator matcher) {
        this.anchor = anchor;
        this.results = results;
        this.matcher = matcher;
    }

    @Override
    public void head(Node node, int depth) {
        // Text and other non-element nodes are skipped.
        if (node instanceof Element) {
            Element element = (Element) node;
            // Matching happens on entry, so results come out in document order.
            if (matcher.matches(anchor, element)) {
                results.add(element);
            }
        }
    }

    @Override
    public void tail(Node node, int depth) {
    }
}
