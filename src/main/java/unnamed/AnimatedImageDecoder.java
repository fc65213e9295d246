/*
 * Decodes animated WebP, and from API level S also animated AVIF, into a Drawable resource using
 * the platform ImageDecoder. Two nested decoders share one AnimatedImageDecoder instance. In each,
 * handles() reads the image type from the header through the shared parsers. decode() turns the
 * ByteBuffer or InputStream into an ImageDecoder.Source and calls decodeAnimated, which wraps the
 * resulting AnimatedImageDrawable in AnimatedDrawableResource. decode() does no type check of its
 * own, so only handles() filters by type.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AnimatedImageDecoder {

  public final List<ImageHeaderParser> parsers;
  public final ArrayPool arrayPool;

  public AnimatedImageDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
    this.parsers = parsers;
    this.arrayPool = arrayPool;
  }

  public Resource<Drawable> decodeAnimated(
      ImageDecoder.Source source, int width, int height, DecodeOptions options)
      throws IOException {
    // The requested width, height and options reach the platform decoder only through the
    // SizeListener passed as its header listener.
    final Drawable result =
        ImageDecoder.decodeDrawable(source, new SizeListener(width, height, options));

    // Any drawable other than an AnimatedImageDrawable, including a null result, fails with
    // IOException instead of being returned.
    if (result instanceof AnimatedImageDrawable) {
      return new AnimatedDrawableResource((AnimatedImageDrawable) result);
    }
    throw new IOException(
        "Received unexpected drawable type for animated image, failing: " + result);
  }

  public static final class AnimatedDrawableResource implements Resource<Drawable> {
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
      this.drawable = drawable;
    }

    @Override
    public Class<Drawable> getResourceClass() {
      return Drawable.class;
    }

    @Override
    public Drawable get() {
      return drawable;
    }

    @Override
    public int getSize() {
      // The size is intrinsic width times height times two times the bytes per pixel of ARGB_8888.
      // For a 100x50 drawable at 4 bytes per pixel, that is 100 * 50 * 2 * 4 = 40000.
      return drawable.getIntrinsicWidth()
          * drawable.getIntrinsicHeight()
          * 2
          * BitmapSizer.bytesPerPixel(Bitmap.Config.ARGB_8888);
    }

  /**
   * Only stops playback and drops the animation callbacks; this resource keeps its reference to
   * the drawable.
   */
  @Override
    public void recycle() {
      drawable.stop();
      drawable.clearAnimationCallbacks();
    }
  }

  public static final class AnimatedByteBufferDecoder implements ResourceDecoder {

    public final AnimatedImageDecoder decoder;
  @Override
    public boolean handles(Object source, DecodeOptions options)
        throws IOException {
      // The source must be a ByteBuffer; any other type throws ClassCastException.
      ByteBuffer byteBuffer = (ByteBuffer) source;
      ImageHeaderParser.ImageType imageType =
          ImageHeaderParserUtils.getType(decoder.parsers, byteBuffer);
      // Animated WebP is accepted on every API level and animated AVIF only from API level S;
      // still images and all other types return false.
      return (imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP)
          || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
              && (imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF));
    }

  @Override
    public Resource decode(
        Object source, int width, int height, DecodeOptions options)
        throws IOException {
      final ImageDecoder.Source decodeSource = ImageDecoder.createSource((ByteBuffer) source);
      return decoder.decodeAnimated(decodeSource, width, height, options);
    }

    public AnimatedByteBufferDecoder(AnimatedImageDecoder decoder) {
        this.decoder = decoder;
    }
}
  public static final class AnimatedStreamDecoder implements ResourceDecoder {

    public final AnimatedImageDecoder decoder;
  @Override
    public boolean handles(Object source, DecodeOptions options)
        throws IOException {
      InputStream inputStream = (InputStream) source;
      ImageHeaderParser.ImageType imageType =
          ImageHeaderParserUtils.getType(decoder.parsers, inputStream, decoder.arrayPool);
      return (imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP)
          || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
          && (imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF));
    }

  @Override
    public Resource decode(
        Object source, int width, int height, DecodeOptions options)
        throws IOException {
      // The whole stream is read into a ByteBuffer first, so the full encoded image sits in memory
      // before decoding starts.
      final ImageDecoder.Source decodeSource =
          ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) source));
      return decoder.decodeAnimated(decodeSource, width, height, options);
    }

    public AnimatedStreamDecoder(AnimatedImageDecoder decoder) {
        this.decoder = decoder;
    }
}
}
