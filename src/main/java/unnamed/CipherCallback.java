package unnamed;

public final class CipherCallback implements Callbacks3.Action {

  public final EventListener.CipherListener cipherListener;
  public final CipherKey cipherKey;
  public final int cipherMode;

  public CipherCallback(
          EventListener.CipherListener cipherListener,
          CipherKey cipherKey,
          int cipherMode) {
    this.cipherListener = cipherListener;
    this.cipherKey = cipherKey;
    this.cipherMode = cipherMode;
  }

  @Override
  public void invoke(Object listener) {
    // The argument must be an EventListener; any other type throws ClassCastException.
    EventListener callback = (EventListener) listener;
    // Passes only the stored listener and mode to the receiver.
    callback.onEvent(cipherListener, cipherMode);
  }
}
