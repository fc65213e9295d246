package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadFactory implements Supplier {

    public final int trackId;

    @Override
    public final Object get() {
        int i = this.trackId;
        HandlerThread newHandlerThread = new HandlerThread(FrameRenderer.buildThreadName(i, "ExoPlayer:MediaCodecAsyncAdapter:"));
        return newHandlerThread;
    }

    public HandlerThreadFactory(int i) {
        this.trackId = i;
    }
}
