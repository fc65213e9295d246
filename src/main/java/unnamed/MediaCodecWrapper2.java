/*
 * Declares the operations of a wrapper over an Android MediaCodec: input buffer indices are
 * dequeued, filled and queued (plain or with crypto info), and output indices are dequeued and
 * released either with a boolean flag or a long value. It also covers flush, release, parameter,
 * surface and scaling changes. CodecConfiguration carries the codec info, format, owner, surface
 * and MediaCrypto that CodecFactory.createCodec consumes, and that call may throw IOException.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface MediaCodecWrapper2
{
    ByteBuffer getInputBuffer(final int p0);
    
    int dequeueOutputBufferIndex(final MediaCodec.BufferInfo p0);
    
    void setOutputSurface(final Surface p0);
    
    ByteBuffer getOutputBuffer(final int p0);
    
    void signalEndOfInputStream();
    
    void releaseOutputBuffer(final int p0, final boolean p1);
    
    void setOnFrameRenderedListener(final CodecEventListener p0, final Handler p1);
    
    void flush();
    
    void setParameters(final Bundle p0);
    
    void queueSecureInputBuffer(final int p0, final CryptoInfoHolder p1, final long p2);
    
    MediaFormat getOutputFormat();
    
    void releaseOutputBuffer(final int p0, final long p1);
    
    void release();
    
    void queueInputBuffer(final int p0, final int p1, final long p2, final int p3);
    
    void setVideoScalingMode(final int p0);
    
    int dequeueInputBufferIndex();
    
    /**
     * Inputs handed to a CodecFactory; each field is set once in the constructor, and none is
     * checked for null.
     */
    public static final class CodecConfiguration
    {
        public final Surface surface;
        public final androidx.media3.exoplayer.mediacodec.MediaCodecInfo codec;
        public final ProgramItem owner;
        public final MediaCrypto mediaCrypto;
        public final MediaFormat format;
        
        public CodecConfiguration(final androidx.media3.exoplayer.mediacodec.MediaCodecInfo codec, final MediaFormat format, final ProgramItem owner, final Surface surface, final MediaCrypto mediaCrypto) {
            this.codec = codec;
            this.format = format;
            this.owner = owner;
            this.surface = surface;
            this.mediaCrypto = mediaCrypto;
        }
    }
    
    /**
     * Declares no methods here; it is only the type that setOnFrameRenderedListener accepts,
     * together with the Handler to call it on.
     */
    public interface CodecEventListener
    {
    }
    
    public interface CodecFactory
    {
        MediaCodecWrapper2 createCodec(final CodecConfiguration p0) throws IOException;
    }
}
