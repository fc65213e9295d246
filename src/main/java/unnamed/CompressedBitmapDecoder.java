/*
 * Decodes a buffer of subtitle sections into bitmap cues. The input is zlib-inflated when it looks
 * compressed, then read as a run of sections, each a type byte and a 16-bit length. Palette,
 * bitmap-fragment and size sections fill the shared DecoderState. An end section (type 128)
 * run-length decodes the collected pixels into an ARGB bitmap, builds a positioned Block from it
 * and clears the state. All cues found in one call go to the callback as a single CueList.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.zip.Inflater;

public final class CompressedBitmapDecoder implements ByteDecoder {
   public Inflater inflater;
   /**
    * Collects palette, bitmap data and sizes across sections until an end section uses them;
    * cleared at the start of each decodeRange call and after every end section.
    */
   public final DecoderState state = new DecoderState();
   public final ByteBufferReader subtitleData = new ByteBufferReader();
   /**
    * Scratch buffer the inflater writes into; subtitleData is pointed at its contents when
    * inflation succeeds.
    */
   public final ByteBufferReader inflatedData = new ByteBufferReader();

   @Override
   public final void decodeRange(byte[] inputBuffer, int inputLength, int fontCount, DecodeMode outputBuffer, Callback2<CueList> mode) {
      // The reader covers inputBuffer up to inputLength + fontCount and starts at inputLength, so
      // inputLength acts as the start offset and fontCount as the byte count.
      this.subtitleData.setData(inputBuffer, fontCount + inputLength);
      this.subtitleData.setPosition(inputLength);
      ByteBufferReader generator = this.subtitleData;
      // A first byte of 0x78 (120) is the usual zlib header byte, so only such input is inflated;
      // other input is parsed as is.
      boolean isCompressed = generator.limit - generator.position > 0 && generator.peekUnsignedByte() == 120;
      if (isCompressed) {
         // The Inflater is created lazily and reused by later calls.
         if (this.inflater == null) {
            this.inflater = new Inflater();
         }

         // If inflation fails, parsing goes on over the raw bytes.
         if (ObjectUtils.inflate(generator, this.inflatedData, this.inflater)) {
            ByteBufferReader generator2 = this.inflatedData;
            generator.setData(generator2.data, generator2.limit);
         }
      }

      // Clearing here keeps leftover state from an earlier call out of this one.
      this.state.reset2();
      ArrayList<Block> cues = new ArrayList<>();

      // Three bytes is the smallest section header: one type byte plus a 16-bit length.
      while(this.subtitleData.limit - this.subtitleData.position >= 3) {
         DecoderState current = this.state;
         ByteBufferReader reader = this.subtitleData;
         int limit = reader.limit;
         int sectionType = reader.readUnsignedByte();
         int sectionLength = this.subtitleData.readUnsignedShort();
         // Taken after the header is read, so it is the offset just past this section's body;
         // every handled case seeks here afterwards, which skips any bytes a case left unread.
         int nextSection = sectionLength + this.subtitleData.position;
         Block cue = null;
         // A section claiming more bytes than remain is dropped: jumping to the limit ends the
         // loop.
         if (nextSection > limit) {
            this.subtitleData.setPosition(limit);
         } else {
            if (sectionType != 128) {
               switch(sectionType) {
               case 20:
                  DecoderState paletteState = Objects.requireNonNull(current);
                  // The body is two skipped bytes plus 5-byte entries, so its length must be 2 mod
                  // 5; e.g. length 12 gives 12 / 5 = 2 entries.
                  if (sectionLength % 5 != 2) {
                     break;
                  }

                  this.subtitleData.skipBytes(2);
                  // Entries not listed in this section become 0, fully transparent.
                  Arrays.fill(paletteState.palette, 0);
                  int entryCount = sectionLength / 5;

                  for(int i = 0; i < entryCount; ++i) {
                     // paletteId is one unsigned byte, so it always falls within the 256-entry
                     // palette.
                     int paletteId = this.subtitleData.readUnsignedByte();
                     int luma = this.subtitleData.readUnsignedByte();
                     int cr = this.subtitleData.readUnsignedByte();
                     int cb = this.subtitleData.readUnsignedByte();
                     int alpha = this.subtitleData.readUnsignedByte();
                     double cbOffset = (double)(cb - 128);
                     double crOffset = (double)(cr - 128);
                     // YCbCr to ARGB with BT.601 coefficients, each channel clamped to 0..255;
                     // e.g. luma 128, cr 128, cb 128, alpha 255 gives offsets of 0 and the color
                     // 0xFF808080.
                     paletteState.palette[paletteId] = alpha << 24 | ObjectUtils.clamp((int)((double)luma + 1.402D * crOffset), 0, 255) << 16 | ObjectUtils.clamp((int)((double)luma - 0.34414D * cbOffset - 0.71414D * crOffset), 0, 255) << 8 | ObjectUtils.clamp((int)((double)luma + 1.772D * cbOffset), 0, 255);
                  }

                  paletteState.ready = true;
                  break;
               case 21:
                  DecoderState bitmapState = Objects.requireNonNull(current);
                  if (sectionLength < 4) {
                     break;
                  }

                  this.subtitleData.skipBytes(3);
                  // The high bit of this flag byte marks the first fragment of a bitmap, which
                  // carries the total length and dimensions; later fragments only append data.
                  boolean isBaseSection = (128 & this.subtitleData.readUnsignedByte()) != 0;
                  sectionLength -= 4;
                  if (isBaseSection) {
                     if (sectionLength < 7) {
                        break;
                     }

                     // The 24-bit total includes the 4 bytes of width and height, so the pixel
                     // buffer gets totalLength - 4 bytes; e.g. 1004 gives a 1000-byte buffer.
                     int totalLength = this.subtitleData.readUnsignedInt24();
                     if (totalLength < 4) {
                        break;
                     }

                     bitmapState.bitmapWidth = this.subtitleData.readUnsignedShort();
                     bitmapState.bitmapHeight = this.subtitleData.readUnsignedShort();
                     bitmapState.buffer.setLength(totalLength - 4);
                     sectionLength -= 7;
                  }

                  ByteBufferReader bitmapData = bitmapState.buffer;
                  int position = bitmapData.position;
                  int bitmapLimit = bitmapData.limit;
                  if (position < bitmapLimit && sectionLength > 0) {
                     // Copies no more than the buffer has room for, so extra section bytes are
                     // dropped; the buffer's position records how much has been filled across
                     // fragments.
                     int count = Math.min(sectionLength, bitmapLimit - position);
                     this.subtitleData.readBytes(bitmapState.buffer.data, position, count);
                     ByteBufferReader target = bitmapState.buffer;
                     target.setPosition(position + count);
                  }
                  break;
               case 22:
                  DecoderState sizeState = Objects.requireNonNull(current);
                  // The fields read here span 19 bytes (2 + 2 + 11 + 2 + 2), so shorter sections
                  // are ignored.
                  if (sectionLength < 19) {
                     break;
                  }

                  sizeState.videoWidth = this.subtitleData.readUnsignedShort();
                  sizeState.videoHeight = this.subtitleData.readUnsignedShort();
                  this.subtitleData.skipBytes(11);
                  sizeState.originX = this.subtitleData.readUnsignedShort();
                  sizeState.originY = this.subtitleData.readUnsignedShort();
               }
            } else {
               // A bitmap is built only when sizes are known, the buffer is filled to its full
               // length and a palette has arrived; otherwise the end section just clears the
               // state.
               if (current.videoWidth != 0 && current.videoHeight != 0 && current.bitmapWidth != 0 && current.bitmapHeight != 0) {
                  ByteBufferReader pixelData = current.buffer;
                  if (pixelData.limit != 0 && pixelData.position == pixelData.limit && current.ready) {
                     // Rewinds the filled buffer so the run-length data is read from its start.
                     current.buffer.setPosition(0);
                     int pixelCount = current.bitmapWidth * current.bitmapHeight;
                     int[] pixels = new int[pixelCount];
                     int pixelIndex = 0;

                     while(pixelIndex < pixelCount) {
                        int colorIndex = current.buffer.readUnsignedByte();
                        // A non-zero byte is a single pixel of that palette color.
                        if (colorIndex != 0) {
                           int nextIndex = pixelIndex + 1;
                           pixels[pixelIndex] = current.palette[colorIndex];
                           pixelIndex = nextIndex;
                        } else {
                           int switchBits = current.buffer.readUnsignedByte();
                           // A zero byte followed by another zero writes no pixels.
                           if (switchBits != 0) {
                              int runLength = switchBits & 63;
                              // Bit 64 extends the run length with a second byte; e.g. 0x45 then
                              // 0x10 gives (5 << 8) | 0x10 = 1296.
                              if ((switchBits & 64) != 0) {
                                 int lowBits = current.buffer.readUnsignedByte();
                                 runLength = (runLength << 8) | lowBits;
                              }

                              int run;
                              int runStart;
                              // Bit 128 means the run takes its color from one more byte; without
                              // it the run is transparent (0). Runs are clamped to the pixels
                              // left, so a long run cannot overrun the array.
                              if ((switchBits & 128) != 0) {
                                 run = Math.min(runLength, pixelCount - pixelIndex);
                                 runStart = pixelIndex;
                                 pixelIndex += run;
                                 Arrays.fill(pixels, runStart, pixelIndex, current.palette[current.buffer.readUnsignedByte()]);
                              } else {
                                 run = Math.min(runLength, pixelCount - pixelIndex);
                                 runStart = pixelIndex;

                                 pixelIndex += run;
                                 Arrays.fill(pixels, runStart, pixelIndex, 0);
                              }
                           }
                        }
                     }

                     Bitmap bitmap = Bitmap.createBitmap(pixels, current.bitmapWidth, current.bitmapHeight, Bitmap.Config.ARGB_8888);
                     float originX = (float)current.originX;
                     float videoWidth = (float)current.videoWidth;
                     float originY = (float)current.originY;
                     float videoHeight = (float)current.videoHeight;
                     // Size and position are given as fractions of the video frame; e.g. originX
                     // 480 in a 1920-wide video gives 0.25.
                     float widthFraction = (float)current.bitmapWidth / videoWidth;
                     float heightFraction = (float)current.bitmapHeight / videoHeight;
                     float lineFraction = originY / videoHeight;
                     cue = new Block(null, null, null, bitmap, lineFraction, 0, 0, originX / videoWidth, 0, -2147483648, -3.4028235E38F, widthFraction, heightFraction, false, -16777216, -2147483648, 0.0F);
                  }
               }

               // State is cleared after every end section, whether or not a cue was made.
               current.reset2();
            }

            ByteBufferReader sectionReader = this.subtitleData;
            sectionReader.setPosition(nextSection);
         }

         if (cue != null) {
            cues.add(cue);
         }
      }

      CueList result = new CueList(cues, -9223372036854775807L, -9223372036854775807L);
      mode.accept(result);
   }

   @Override
   public final DecodedResult decodeToResult(byte[] data, int offset, int length) {
      return FragmentVisibilityUtils.decodeBytes(this, data, offset, length);
   }

   @Override
   public final void decode(byte[] data, DecodeMode options, Callback2 output) {
      FragmentVisibilityUtils.decodeWithListener(this, data, options, output);
   }

   /**
    * Nothing to release here: per-call state is already cleared at the start of decodeRange.
    */
   @Override
   public final void reset() {
   }

   /**
    * reset2 clears everything here except the palette contents, which a palette section zeroes
    * before refilling them.
    */
   public static final class DecoderState {
      public final ByteBufferReader buffer = new ByteBufferReader();
      public int bitmapHeight;
      public int bitmapWidth;
      public final int[] palette = new int[256];
      public boolean ready;
      public int videoHeight;
      public int originX;
      public int videoWidth;
      public int originY;

      public final void reset2() {
         this.videoWidth = 0;
         this.videoHeight = 0;
         this.originX = 0;
         this.originY = 0;
         this.bitmapWidth = 0;
         this.bitmapHeight = 0;
         this.buffer.setLength(0);
         this.ready = false;
      }
   }
}
