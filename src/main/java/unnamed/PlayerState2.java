/*
 * Holds a text mode, starting at DEFAULT, and a BoundedList; the listener argument is not kept.
 */
package unnamed;

public final class PlayerState2 {
   public TextMode mode = TextMode.DEFAULT;
   public BoundedList buffer = new BoundedList();

   public PlayerState2(PlaybackListener listener) {
   }
}
