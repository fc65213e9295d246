/*
 * Supplies a new, unstarted HandlerThread on each get call, named by appending trackId to
 * "ExoPlayer:MediaCodecAsyncAdapter:". Each call yields a fresh thread that the caller must start.
 */
package unnamed;

import android.os.HandlerThread;
import com.google.common.base.Supplier;

public final class HandlerThreadFactory implements Supplier {

    public final int trackId;

    @Override
    public final Object get() {
        int i = this.trackId;
        HandlerThread newHandlerThread = new HandlerThread(StringHelper.appendNumber(i, "ExoPlayer:MediaCodecAsyncAdapter:"));
        return newHandlerThread;
    }

    public HandlerThreadFactory(int i) {
        this.trackId = i;
    }
}
