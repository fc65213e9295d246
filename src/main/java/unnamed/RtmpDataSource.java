/*
 * Streams data from an RTMP URL through an RtmpClient and reports transfer events through the base
 * dispatcher. open starts the transfer, connects a new client and marks it attached. read forwards
 * bytes and reports progress, and close completes the transfer and releases the client. The static
 * block registers the module name with media3.
 */
package unnamed;

import android.net.Uri;

import io.antmedia.rtmp_client.RtmpClient;

final public class RtmpDataSource extends BaseDispatcher {
    public static final int SOURCE_TYPE;
    public RtmpClient client;
    public Uri uri;

    @Override
    public final void close() {
        // complete() runs only while a uri is set, so a second close does not report completion
        // again.
        if (this.uri != null) {
            this.uri = null;
            complete();
        }
        if (this.client != null) {
            this.client.close();
            this.client = null;
        }
    }

    @Override
    public final long open(DataSpec dataSpec) throws RtmpClient.RtmpIOException {
        flush(dataSpec);
        this.client = new RtmpClient();
        this.client.open(dataSpec.uri.toString(), false);
        this.uri = dataSpec.uri;
        attach(dataSpec);
        // The stream length is unknown, so -1 is returned, the value media3 uses for an unset
        // length.
        return -1;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int read(byte[] readBuffer, int offset, int readLength) throws RtmpClient.RtmpIOException {
        int bytesRead = this.client.read(readBuffer, offset, readLength);
        // End of stream is passed through as -1 without reporting progress.
        if (bytesRead == -1) {
            return -1;
        }
        notifyProgress(bytesRead);
        return bytesRead;
    }

    static {
        SOURCE_TYPE = 0;
        androidx.media3.common.MediaLibraryInfo.registerModule("media3.datasource.rtmp");
    }

    public RtmpDataSource() {
        // The true argument is handed to the base dispatcher unchanged.
        super(true);
    }
}
