/*
 * Track selection fixed to one track of a group: the selected index is always 0, no state is kept,
 * and writeChunk never changes the choice.
 */
package unnamed;

import java.util.List;

public final class FixedTrackSelection extends TrackSelectionBase {
   /**
    * The type argument is not stored.
    */
   public FixedTrackSelection(TrackGroup group, int track, int type) {
      super(group, new int[]{track});
   }

   @Override
   public final Object getState() {
      return null;
   }

   @Override
   public final int getSelectedIndex() {
      return 0;
   }

   @Override
   public final void writeChunk(long positionUs, long bufferedDurationUs, long availableDurationUs, List<? extends TimedRange> queue, LongIterator[] iterators) {
   }

   @Override
   public final int getSize() {
      return 0;
   }
}
