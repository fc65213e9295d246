/*
 * Parses an AVC decoder configuration record into an immutable value holding its parameter sets,
 * each re-emitted behind a start code, plus fields read from the first sequence parameter set.
 * parse reads in a fixed order: header skip, length-size byte, SPS count and units, then PPS count
 * and units. So the reader must sit at the record's start. The SPS is decoded by the media3
 * NalUnitUtil parser, and FileUtils builds the codecs string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AvcConfig {
  /**
   * Sequence parameter sets come first, then picture parameter sets, each in reader order.
   */
  public final List<byte[]> parameterSets;
  public final int nalUnitLengthSize;
  public final int width;
  public final int chromaFormat;
  public final int cropLeft;
  public final int cropRight;
  public final int maxNumRefFrames;
  public final int bitDepthLuma;
  public final int bitDepthChroma;
  public final float pixelWidthAspectRatio;
  public final String codecs;

  // Reads a length-prefixed NAL unit and returns it behind a 4-byte start code.
  public static byte[] readNalUnit(ByteBufferReader buffer) {
    int length = buffer.readLength();
    // The offset is captured before skip moves the reader past the payload, so the copy reads the
    // unit from the backing array at that offset.
    int offset = buffer.position;
    buffer.skip(length);
    byte[] data = buffer.data;

    byte[] startCode = FileUtils.startCode;
    byte[] nalUnit = new byte[length + 4];
    // Only the first four bytes of FileUtils.startCode are copied, filling the slot reserved by
    // length + 4.
    System.arraycopy(startCode, 0, nalUnit, 0, 4);
    System.arraycopy(data, offset, nalUnit, 4, length);
    return nalUnit;
  }

  public AvcConfig(List<byte[]> parameterSets, int nalUnitLengthFieldLength, int width, int depth,
      int cropLeft, int cropRight, int maxNumRefFrames, int bitDepthLuma, int bitDepthChroma,
      float pixelWidthAspectRatio, String codecs) {
    this.parameterSets = parameterSets;
    this.nalUnitLengthSize = nalUnitLengthFieldLength;
    this.width = width;
    this.chromaFormat = depth;
    this.cropLeft = cropLeft;
    this.cropRight = cropRight;
    this.maxNumRefFrames = maxNumRefFrames;
    this.bitDepthLuma = bitDepthLuma;
    this.bitDepthChroma = bitDepthChroma;
    this.pixelWidthAspectRatio = pixelWidthAspectRatio;
    this.codecs = codecs;
  }

  public static AvcConfig parse(ByteBufferReader buffer) throws BaseException {
    try {
      buffer.skip(4);
      // The low two bits hold the prefix size minus one: 0xFF gives 3 + 1 = 4 and 0xFC gives 1, so
      // only 1, 2 or 4 pass the check below.
      int nalUnitLengthFieldLength = (buffer.readUnsignedByte() & 3) + 1;
      if (nalUnitLengthFieldLength == 3) {
        // This exception is not the kind caught at the end, so it leaves parse without being
        // wrapped.
        throw new IllegalStateException();
      }
      List<byte[]> parameterSets = new ArrayList<>();
      // Only the low five bits count sequence parameter sets, so there are at most 31; the picture
      // count uses the whole byte, up to 255.
      int numSequenceParameterSets = buffer.readUnsignedByte() & 31;
      for (int i = 0; i < numSequenceParameterSets; i++) {
        parameterSets.add(readNalUnit(buffer));
      }
      int numPictureParameterSets = buffer.readUnsignedByte();
      for (int i = 0; i < numPictureParameterSets; i++) {
        parameterSets.add(readNalUnit(buffer));
      }
      int width = -1;
      String codecs;
      int chromaFormat;
      int cropLeft;
      int cropRight;
      int maxNumRefFrames;
      int bitDepthLuma;
      int bitDepthChroma;
      float pixelWidthAspectRatio;
      // Index 0 is the first SPS because SPS units were added before PPS units.
      if (numSequenceParameterSets > 0) {
        byte[] data = parameterSets.get(0);
        androidx.media3.container.NalUnitUtil.SpsData sps = androidx.media3.container.NalUnitUtil.parseSpsNalUnit(parameterSets.get(0), nalUnitLengthFieldLength, data.length);
        // The later fields receive, in order, height, luma and chroma bit depth (each minus-8
        // value plus 8), colour space, colour range and colour transfer.
        width = sps.width;
        chromaFormat = sps.height;
        cropLeft = sps.bitDepthLumaMinus8 + 8;
        cropRight = sps.bitDepthChromaMinus8 + 8;
        maxNumRefFrames = sps.colorSpace;
        bitDepthLuma = sps.colorRange;
        bitDepthChroma = sps.colorTransfer;
        pixelWidthAspectRatio = sps.pixelWidthHeightRatio;
        codecs = FileUtils.buildCodecString(sps.profileIdc, sps.constraintsFlagsAndReservedZero2Bits, sps.levelIdc);
      } else {
        // With no SPS, width and the other ints stay -1, codecs is null and the ratio is 1.0.
        codecs = null;
        chromaFormat = -1;
        cropLeft = -1;
        cropRight = -1;
        maxNumRefFrames = -1;
        bitDepthLuma = -1;
        bitDepthChroma = -1;
        pixelWidthAspectRatio = 1.0f;
      }
      return new AvcConfig(parameterSets, nalUnitLengthFieldLength, width, chromaFormat, cropLeft, cropRight, maxNumRefFrames, bitDepthLuma, bitDepthChroma, pixelWidthAspectRatio, codecs);
    } catch (ArrayIndexOutOfBoundsException error) {
      // A truncated record overruns an array read, and that overrun is reported as a parse error
      // with the cause attached.
      throw BaseException.create("Error parsing AVC config", error);
    }
  }
}
