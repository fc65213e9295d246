/*
 * Callback interface that receives and handles a single BridgeMessage.
 */
package unnamed;

public interface Bridge {
  void handle(BridgeMessage bridgeMessage);
}
