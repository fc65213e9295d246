package unnamed;

import android.media.MediaCodec;

import java.util.Objects;

public final class RenderedFrameListener implements MediaCodec.OnFrameRenderedListener {

  public final FrameRenderer renderer;

  public final MediaCodecWrapper2.CodecEventListener listener;

  public RenderedFrameListener(FrameRenderer renderer,
      MediaCodecWrapper2.CodecEventListener callbacks) {


    this.renderer = renderer;

    this.listener = callbacks;
  }

  @Override
  public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {


    FrameRenderer renderer = this.renderer;

    MediaCodecWrapper2.CodecEventListener callbacks = this.listener;

    // A null renderer throws here, before the callback runs.
    Objects.requireNonNull(renderer);

    Callbacks.FrameCallback frameCallback = (Callbacks.FrameCallback) callbacks;


    frameCallback.onRendered(presentationTimeUs);

  }
}
