/*
 * Holds a listener and a mode, and forwards both to the target's onEvent when invoked. The
 * MediaItem field is stored but never read in this class.
 */
package unnamed;

public final class CipherCallback implements Callbacks3.Action {

  public final target.CipherListener cipherListener;
  public final androidx.media3.common.MediaItem cipherKey;
  public final int cipherMode;

  public CipherCallback(
          target.CipherListener cipherListener,
          androidx.media3.common.MediaItem cipherKey,
          int cipherMode) {
    this.cipherListener = cipherListener;
    this.cipherKey = cipherKey;
    this.cipherMode = cipherMode;
  }

  @Override
  public void invoke(Object listener) {
    // The argument must be a target; any other type throws ClassCastException.
    target callback = (target) listener;
    callback.onEvent(cipherListener, cipherMode);
  }
}
