/*
 * Converts between BundleRestorable objects and lists of Bundles. toBundles saves each item's
 * state in the collection's iteration order. fromBundles rebuilds one item per bundle with the
 * given factory, in list order.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class ParcelableUtils {
  public static <T extends BundleRestorable> ResultCollector<T> fromBundles(BundleRestorable.Factory<T> factory, List<Bundle> bundles) {
    ResultCollector.Option option = ResultCollector.EMPTY_OPTION;
    NullChecks.checkNonNegative(4, "initialCapacity");
    // Starts with room for 4 items and grows when full; with 5 bundles, the array is expanded once
    // before the fifth item is stored.
    Object[] items = new Object[4];
    int i = 0;
    int count = 0;
    while (i < bundles.size()) {
      Bundle bundle = bundles.get(i);
      // A null bundle, or a null result from the factory, throws NullPointerException and aborts
      // the whole conversion.
      Objects.requireNonNull(bundle);
      T item = factory.create(bundle);
      Objects.requireNonNull(item);
      int next = count + 1;
      if (items.length < next)
        items = Arrays.copyOf(items, ImmutableCollection.Builder.expandedCapacity(items.length, next)); 
      items[count] = item;
      i++;
      count = next;
    } 
    // Only the first count slots are passed on, so unused capacity does not become part of the
    // result.
    return (ResultCollector)ResultCollector.fromArray(items, count);
  }
  
  public static <T extends BundleRestorable> ArrayList<Bundle> toBundles(Collection<T> collection) {
    ArrayList<Bundle> bundles = new ArrayList<>(collection.size());
    for (T item : collection)
      bundles.add(item.saveState()); 
    return bundles;
  }
}
