/*
 * Callbacks for a data source's transfers; isNetwork tells whether a transfer goes over the
 * network.
 */
package unnamed;

/** Told when a data source starts, advances and ends a transfer. */
public interface TransferListener {

    void onTransferStart(DataSpec dataSpec, boolean isNetwork);

    void onTransferProgress(DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    void onTransferEnd(DataSpec dataSpec, boolean isNetwork);

    void onTransfersFlushed();
}
