/*
 * Adapts visitors to Sorts.Task, so a pass can run them through doInBackground, which hands each
 * item to visit.
 */
package unnamed;

/**
 * What a pass over danmaku items hands its results to (HitCollector, CachePolicy), and the
 * visitors that make the pass.
 */
public interface Policy {

    /**
     * Visits each item of a pass; visit answers as Sorts.Task does: 1 stops, 2 removes the item,
     * 3 removes it and stops, anything else goes on. It is a Sorts.Task, so ItemQueue.iterate
     * runs it.
     */
    abstract class ItemVisitor extends Sorts.Task<Object, Object> {
        public abstract int visit(Object item);

        @Override
        public int doInBackground(Object item) {
            return visit(item);
        }
    }

    /**
     * A visitor that subclasses fill at one of three levels: visit, onVisit or evaluate. Each
     * hands on to the next; evaluate goes on (0) unless overridden.
     */
    abstract class Rule extends ItemVisitor {
        @Override
        public int visit(Object item) {
            return onVisit(item);
        }

        public int onVisit(Object item) {
            return evaluate(item);
        }

        /**
         * Example: a Rule that overrides only evaluate to return 2 removes every item, while a
         * Rule that overrides nothing keeps every item and visits them all.
         */
        public int evaluate(Object item) {
            return 0;
        }
    }
}
