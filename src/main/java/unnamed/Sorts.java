/*
 * Groups a base task type and three comparators over CacheItem objects. When sameFirst is set,
 * each comparator treats items that MiscUtils.haveSameText reports alike as equal before any other
 * check. TimeComparator orders by time, then order, then hashCode. The float comparators order by
 * weight, ascending or descending.
 */
package unnamed;

import java.util.Comparator;

public interface Sorts {
    public abstract class Task<Progress,Result> {
        public abstract int doInBackground(Progress progress);
        public void onPreExecute() {}
        public void onPostExecute() {}
    }

    public abstract class SimpleTask<Progress> extends Task<Progress, Void> {}
    abstract static class BaseComparator implements Comparator<Object> {
        public boolean sameFirst;
        public BaseComparator(boolean same) {
            sameFirst = same;
        }
    }
    final class TimeComparator extends BaseComparator {
        public TimeComparator(boolean same) {
            super(same);
        }

        @Override
        public final int compare(Object o, Object o2) {
            CacheItem sourceItem = (CacheItem) o;
            CacheItem sourceItem2 = (CacheItem) o2;
            // The full ordering runs when sameFirst is off or the texts differ; otherwise the pair
            // counts as equal.
            if (!sameFirst || !MiscUtils.haveSameText(sourceItem, sourceItem2)) {
                if (sourceItem == sourceItem2) {
                    return 0;
                }
                // A null item sorts before any non-null one.
                if (sourceItem == null) {
                    return -1;
                }
                if (sourceItem2 == null) {
                    return 1;
                }
                // Only the sign of the difference is used, so a long gap is never cast to int;
                // times 5 and 3 give j=2 and a result of 1.
                long j = sourceItem.time - sourceItem2.time;
                if (j > 0) {
                    return 1;
                }
                if (j < 0) {
                    return -1;
                }
                int i = sourceItem.order - sourceItem2.order;
                // Items tied on time and order fall back to their hashCode difference.
                return i == 0 ? sourceItem.hashCode() - sourceItem2.hashCode() : i < 0 ? -1 : 1;
            }
            return 0;
        }
    }
    final class FloatDescComparator extends BaseComparator {
        public FloatDescComparator(boolean same) {
            super(same);
        }

        @Override
        public final int compare(Object o, Object o2) {
            CacheItem sourceItem = (CacheItem) o;
            CacheItem sourceItem2 = (CacheItem) o2;
            // The arguments are swapped so heavier items come first; weights 2.0 and 1.0 give -1,
            // placing the 2.0 item first.
            return sameFirst && MiscUtils.haveSameText(sourceItem, sourceItem2) ? 0 : Float.compare(sourceItem2.getWeight(), sourceItem.getWeight());
        }
    }
    final class FloatAscComparator extends BaseComparator {
        public FloatAscComparator(boolean same) {
            super(same);
        }

        @Override
        public final int compare(Object o, Object o2) {
            CacheItem sourceItem = (CacheItem) o;
            CacheItem sourceItem2 = (CacheItem) o2;
            return (this.sameFirst && MiscUtils.haveSameText(sourceItem, sourceItem2)) ? 0 : Float.compare(sourceItem.getWeight(), sourceItem2.getWeight());
        }
    }
}
