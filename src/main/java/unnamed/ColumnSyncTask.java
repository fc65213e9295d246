/*
 * Refreshes the range, value and scroll position of each date-picker column from default__2 and
 * pushes the results to the picker's models and grid views. The three entries of displayedValues
 * index the column models in false__2 and the views in const__2. The loop runs from the last
 * column to the first, and cleared and filled carry across iterations. That order lets each outer
 * column decide whether the next column is bounded by the picker's limits (abstract__2,
 * continue__2) or by the full actual range.
 */
package unnamed;

import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.picker.DatePicker;

public final class ColumnSyncTask implements Runnable {
   public final DatePicker picker;
   public final boolean smoothScroll;

   @Override
   public final void run() {
      int[] displayedValues = new int[]{this.picker.source, this.picker.sealed, this.picker.strict};
      // Both flags start true so the first column processed is always clamped to the limits; a
      // flag stays true only while every column handled so far equals its limit. For example, if
      // the first column sits at its minimum limit, the next column's minimum also comes from
      // abstract__2; if it sits above that limit, the next column's minimum falls back to
      // getActualMinimum.
      boolean cleared = true;
      boolean filled = true;

      for(int i = displayedValues.length - 1; i >= 0; --i) {
         int current = displayedValues[i];
         // A negative index means the column is absent and is skipped.
         if (current >= 0) {
            int field = DatePicker.finally__2[i];
            int index = displayedValues[i];
            ItemData state;
            if (this.picker.false__2 == null) {
               state = null;
            } else {
               state = this.picker.false__2.get(index);
            }

            int min = cleared
               ? this.picker.abstract__2.get(field)
               : this.picker.default__2.getActualMinimum(field);
            boolean changed = false;
            if (min != state.min) {
               state.min = min;
               changed = true;
            }

            int max = filled
               ? this.picker.continue__2.get(field)
               : this.picker.default__2.getActualMaximum(field);
            if (max != state.max) {
               state.max = max;
               changed = true;
            }

            // These are updated after the range is computed, so they affect only the columns
            // handled later.
            cleared &= this.picker.default__2.get(field) == this.picker.abstract__2.get(field);
            filled &= this.picker.default__2.get(field) == this.picker.continue__2.get(field);
            if (changed) {
               // if__3 runs only when min or max actually changed.
               this.picker.if__3(displayedValues[i], state);
            }

            min = displayedValues[i];
            int value = this.picker.default__2.get(field);
            state = this.picker.false__2.get(min);
            if (state.current != value) {
               state.current = value;
               VerticalGridView focusOnView = (VerticalGridView)this.picker.const__2.get(min);
               if (focusOnView != null) {
                  // The grid position is relative to the range start: value 5 with min 1 selects
                  // position 4.
                  value -= this.picker.false__2.get(min).min;
                  if (this.smoothScroll) {
                     focusOnView.setSelectedPositionSmooth(value);
                  } else {
                     focusOnView.setSelectedPosition(value);
                  }
               }
            }
         }
      }

   }

   /**
    * This constructor always scrolls without animation.
    */
   public ColumnSyncTask(DatePicker picker) {
      this.picker = picker;
      this.smoothScroll = false;
   }
}
