/*
 * Jsoup selector evaluators that combine other evaluators. And matches only when every part
 * matches, and Or matches when any part does. Each copies its parts into a shared list and caches
 * its size in count, which matches uses as its loop bound.
 */
package unnamed;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class CombiningEvaluator extends Evaluator {
    public int count = 0;
    public final ArrayList<Evaluator> evaluators = new ArrayList<>();

    /**
     * Must be called after every change to evaluators, because matches loops up to count and would
     * otherwise skip new entries or run past removed ones.
     */
    public final void updateCount() {
        this.count = this.evaluators.size();
    }

    public static final class And extends CombiningEvaluator {
        public And(Collection<Evaluator> collection) {
            this.evaluators.addAll(collection);
            updateCount();
        }

        public And(Evaluator... evaluatorArr) {
            this(Arrays.asList(evaluatorArr));
        }

        @Override
        public final boolean matches(Element element, Element element2) {
            // Checks the parts from last to first and stops at the first failure; with no parts
            // the loop does not run and the result is true.
            for (int i = this.count - 1; i >= 0; i--) {
                if (!this.evaluators.get(i).matches(element, element2)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final String toString() {
            // Joins the parts with no separator, so an And of a tag and a class prints like a
            // compound selector such as div.item.
            return StringUtil.join(this.evaluators, "");
        }
    }

    public static final class Or extends CombiningEvaluator {
        public Or() {
        }

        public Or(Evaluator... evaluatorArr) {
            List asList = Arrays.asList(evaluatorArr);
            if (this.count > 1) {
                this.evaluators.add(new And(asList));
            } else {
                this.evaluators.addAll(asList);
            }
            updateCount();
        }

        @Override
        public final boolean matches(Element element, Element element2) {
            // Stops at the first part that matches; an Or with no parts, as left by the
            // no-argument constructor, matches nothing.
            for (int i = 0; i < this.count; i++) {
                if (this.evaluators.get(i).matches(element, element2)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final String toString() {
            return StringUtil.join(this.evaluators, ", ");
        }
    }
}
