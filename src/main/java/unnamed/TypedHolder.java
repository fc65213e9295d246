/*
 * Serves several roles selected by kind, keeping untyped values in four slots. Kind 1 holds a
 * pool, a dependency map, a list and a set, and visit uses the map to sort nodes topologically.
 * Kind 5 holds four counters updated by recordSample. The view constructor holds a root and three
 * child views for use as a binding. Each method casts the slots to the types its role needs, so
 * calling it on another kind throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicLong;

public final class TypedHolder implements ViewBinding {
  public Object primary;
  
  public Object secondary;
  
  public Object tertiary;
  
  public Object quaternary;

  /**
   * Decides which types the four slots hold; it never changes after construction.
   */
  public final int kind;

  public TypedHolder(int kind) {
      this.kind = kind;
      if (kind != 1) {
          if (kind != 5) {
              // Any kind other than 1 or 5 gets three pools of 256 and a 32-slot PoolSlot array.
              this.primary = new Pools.SimplePool(256);
              this.secondary = new Pools.SimplePool(256);
              this.tertiary = new Pools.SimplePool(256);
              this.quaternary = new PoolSlot[32];
          } else {
              // Kind 5 slots, in order: maximum, total, count and summed squared deviation, as
              // recordSample reads them.
              this.primary = new AtomicLong();
              this.secondary = new AtomicLong();
              this.tertiary = new AtomicLong();
              this.quaternary = new AtomicLong();
          }
      } else {
          // Kind 1 slots: a pool of 10, the dependency map read by visit, a list and a set.
          this.primary = new Pools.SimplePool(10);
          this.secondary = new MultiValueMap<>();
          this.tertiary = new ArrayList<>();
          this.quaternary = new HashSet<>();
      }
  }

  /**
   * Adds node only after every node it depends on. With A→B→C, visiting A yields [C, B, A]; if C
   * also depended on A, the repeated visit of A would find it in visiting and throw. Both
   * collections are updated in place, and recursion depth equals the longest dependency chain.
   */
  public final void visit(Object node, ArrayList sorted, HashSet visiting) {
    if (sorted.contains(node))
      return; 
    if (visiting.contains(node))
      throw new RuntimeException("This graph contains cyclic dependencies"); 
    visiting.add(node);
    // A node with no entry in the map has no dependencies.
    ArrayList dependencies = (ArrayList)((MultiValueMap)this.secondary).getOrDefault(node, null);
    if (dependencies != null) {
      int size = dependencies.size();
      for (int i = 0; i < size; i++)
        visit(dependencies.get(i), sorted, visiting); 
    } 
    visiting.remove(node);
    sorted.add(node);
  }
  
  @Override
  public final View getRoot() {
      // Kinds 2 and 3 have a LinearLayout root; every other kind is read as a RelativeLayout, so a
      // holder from the int constructor throws here.
      switch (kind) {
          case 2:
          case 3:
              return getLinearRoot();
          default:
              return (RelativeLayout) primary;
      }
  }
  
  /**
   * Both branches return primary as a LinearLayout, whatever the kind.
   */
  public final LinearLayout getLinearRoot() {
      switch (kind) {
          case 3:
              return (LinearLayout) primary;
          case 2:
          default:
              return (LinearLayout) primary;
      }
  }

  public TypedHolder(ViewGroup root, View first, View second, View third, int kind) {
      this.kind = kind;
      this.primary = root;
      this.secondary = first;
      this.tertiary = second;
      this.quaternary = third;
  }

  // Keeps the running total, sample count, summed squared deviation and maximum.
  public final void recordSample(long sample) {
    long total = ((AtomicLong)this.secondary).addAndGet(sample);
    long count = ((AtomicLong)this.tertiary).incrementAndGet();
    // The first sample has no mean to deviate from, so it only sets the total and count.
    if (count > 1L) {
      // Deviation from the running mean, which includes this sample, scaled by 10 and truncated.
      // Samples 4 then 8 give 80 - 120 / 2 = 20, adding 400; the square wraps around once the
      // deviation's magnitude exceeds about 3.0e9.
      long deviation = sample * 10L - total * 10L / count;
      ((AtomicLong)this.quaternary).addAndGet(deviation * deviation);
    } 
    AtomicLong max = (AtomicLong)this.primary;
    long current;
    // Compare-and-set loop that stops once the stored maximum is at least sample or this call has
    // written sample.
    do {
      current = max.get();
    } while (sample > current && !max.compareAndSet(current, sample));
  }
}
