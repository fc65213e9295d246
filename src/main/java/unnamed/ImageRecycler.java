/*
 * Adapts an ImageCardState to ItemAdapterBase. It reports the card's memory cost and warms its
 * bitmap before drawing. On recycle it stops the card and releases everything its BitmapResources
 * hold.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageRecycler extends ItemAdapterBase<ImageCardState> {
  public ImageRecycler(ImageCardState imageCardState) {
    super(imageCardState);
  }
  
  @Override
  public final Class<ImageCardState> getItemClass() {
    return ImageCardState.class;
  }
  
  /**
   * The cost is the decoder's byte size plus frameSize; for example, 4000 + 1000 gives 5000.
   */
  @Override
  public final int getSize() {
    BitmapResources bitmapResources = ((ImageCardState)this.item).state.resources;
    return bitmapResources.decoder.getByteSize() + bitmapResources.frameSize;
  }
  
  @Override
  public final void prepareDraw() {
    ((ImageCardState)this.item).getBitmap().prepareToDraw();
  }
  
  /**
   * Stops the card before anything is released, then marks it recycled and ends with its resources
   * flagged as cleared.
   */
  @Override
  public final void recycle() {
    ((ImageCardState)this.item).stop();
    ImageCardState imageCardState = (ImageCardState)this.item;
    imageCardState.recycled = true;
    BitmapResources bitmapResources = imageCardState.state.resources;
    bitmapResources.callbacks.clear();
    Bitmap bitmap = bitmapResources.bitmap;
    // The bitmap goes back to the pool and the field is nulled, so a repeated recycle does not
    // pool it again.
    if (bitmap != null) {
      bitmapResources.bitmapPool.put(bitmap);
      bitmapResources.bitmap = null;
    } 
    bitmapResources.running = false;
    // Each of the current, next and pending refs is cleared through requests and then nulled; a
    // ref that is already null is skipped.
    BitmapRef currentRef = bitmapResources.current;
    if (currentRef != null) {
      bitmapResources.requests.clear(currentRef);
      bitmapResources.current = null;
    } 
    BitmapRef nextRef = bitmapResources.next;
    if (nextRef != null) {
      bitmapResources.requests.clear(nextRef);
      bitmapResources.next = null;
    } 
    BitmapRef pendingRef = bitmapResources.pending;
    if (pendingRef != null) {
      bitmapResources.requests.clear(pendingRef);
      bitmapResources.pending = null;
    } 
    bitmapResources.decoder.clear();
    bitmapResources.cleared = true;
  }
}
