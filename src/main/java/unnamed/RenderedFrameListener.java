/*
 * Bridges the platform MediaCodec frame-rendered callback to a media3 adapter listener. The
 * platform codec argument is dropped, and the stored adapter is reported in its place along with
 * the timestamps.
 */
package unnamed;

import android.media.MediaCodec;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

import java.util.Objects;

public final class RenderedFrameListener implements MediaCodec.OnFrameRenderedListener {

  public final MediaCodecAdapter renderer;

  public final MediaCodecAdapter.OnFrameRenderedListener listener;

  public RenderedFrameListener(MediaCodecAdapter renderer,
      MediaCodecAdapter.OnFrameRenderedListener callbacks) {


    this.renderer = renderer;

    this.listener = callbacks;
  }

  @Override
  public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {


    MediaCodecAdapter renderer = this.renderer;

    MediaCodecAdapter.OnFrameRenderedListener callbacks = this.listener;

    // The adapter is checked before forwarding, so a null adapter fails here with
    // NullPointerException instead of reaching the listener.
    Objects.requireNonNull(renderer);

    callbacks.onFrameRendered(renderer, presentationTimeUs, nanoTime);

  }
}
