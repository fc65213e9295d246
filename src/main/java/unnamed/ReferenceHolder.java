/*
 * Holds a jsoup Evaluator together with two Element slots, both null until filled.
 */
package unnamed;

import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

public final class ReferenceHolder {
    public Element first = null;
    public Element second = null;
    public final Evaluator source;

    public ReferenceHolder(Evaluator eval) {
        this.source = eval;
    }
}
