/*
 * Checks whether the bytes at a reader's position form a frame header that fits a stream's
 * metadata, and records a number decoded from it. matchesFrame splits the header value into bit
 * fields, compares them with FlacStreamMetadata, reads the variable-length number, block size and
 * sample-rate bytes, then checks a CRC-8 over everything read. getFrameSize turns the 4-bit size
 * code into a size, reading more bytes for two of the codes.
 */
package unnamed;

public final class FrameParser {
    /**
     * Holds the decoded number, scaled by maxBlockSizeSamples when bit 16 of the header value is
     * clear.
     */
    public static final class FrameResult {
        public long value;
    }

    /**
     * Returns false on any failed check and leaves the reader past whatever it read.
     * frameResult.value is written before the block-size and CRC checks, so it can change even
     * when the method returns false.
     */
    public static boolean matchesFrame(ByteBufferReader byteDataBuffer, FlacStreamMetadata exoMpegAudioHeader, int formatIdentifier, FrameResult frameResult) {
        // The start position is kept so the CRC loop can go back over the header bytes.
        int position = byteDataBuffer.position;
        long readHeader = byteDataBuffer.readHeader();
        boolean matchesFrame = false;
        // Everything above bit 16 must equal formatIdentifier, so bit 16, read next as the
        // blocking bit, is part of the match.
        if ((readHeader >>> 16) != formatIdentifier) {
            return false;
        }
        int blockingBit = ((readHeader >>> 16) & 1) == 1 ? 1 : 0;
        int version = (int) ((readHeader >> 12) & 15);
        int sampleRateIndex = (int) ((readHeader >> 8) & 15);
        int bitrateIndex = (int) ((readHeader >> 4) & 15);
        int samplingFreqIndex = (int) ((readHeader >> 1) & 7);
        int padding = (readHeader & 1) == 1 ? 1 : 0;

        boolean channelsMatch = false;
        // Codes 0 to 7 give channels minus one, so 1 fits a 2-channel stream; codes 8 to 10 fit
        // only when channels is 2, and 11 to 15 never fit.
        if (bitrateIndex <= 7 ? bitrateIndex == (exoMpegAudioHeader.channels - 1) : bitrateIndex <= 10 && exoMpegAudioHeader.channels == 2) {
            channelsMatch = true;
        }

        // A zero field in bits 1 to 3 fits any metadata, another value must equal
        // bitsPerSampleLookupKey, and bit 0 must be clear.
        if (channelsMatch && (samplingFreqIndex == 0 || samplingFreqIndex == exoMpegAudioHeader.bitsPerSampleLookupKey) && padding == 0) {
            long readNumber = 0;
            boolean valueGood = false;
            // A NumberFormatException from readNumber rejects the frame instead of propagating.
            try {
                readNumber = byteDataBuffer.readNumber();
                valueGood = true;
            } catch (NumberFormatException ignored) {
            }

            if (valueGood) {
                // With the blocking bit clear the number is scaled, so 10 with maxBlockSizeSamples
                // 4096 gives 40960.
                if (blockingBit == 0) {
                    readNumber *= exoMpegAudioHeader.maxBlockSizeSamples;
                }
                frameResult.value = readNumber;
                int frameCount = getFrameSize(byteDataBuffer, version);

                // A size code of 0 gives -1, which fails here along with any size above
                // maxBlockSizeSamples.
                boolean blockSizeValid = frameCount != -1 && frameCount <= exoMpegAudioHeader.maxBlockSizeSamples;

                if (blockSizeValid) {
                    int bitrate = exoMpegAudioHeader.sampleRate;

                    boolean sampleRateMatches = false;
                    // Code 0 always fits and 1 to 11 must equal sampleRateLookupKey. Code 12 reads
                    // one byte times 1000 (44 gives 44000), 13 reads a 16-bit value as is, 14
                    // reads it times 10 (4410 gives 44100), and 15 never fits.
                    if (sampleRateIndex != 0) {
                        if (sampleRateIndex <= 11) {
                            sampleRateMatches = (sampleRateIndex == exoMpegAudioHeader.sampleRateLookupKey);
                        } else if (sampleRateIndex == 12) {
                            sampleRateMatches = byteDataBuffer.readUnsignedByte() * 1000 == bitrate;
                        } else if (sampleRateIndex <= 14) {
                            int rate = byteDataBuffer.readUnsignedShort();
                            if (sampleRateIndex == 14) {
                                rate *= 10;
                            }
                            sampleRateMatches = (rate == bitrate);
                        }
                    } else {
                        sampleRateMatches = true;
                    }

                    if (sampleRateMatches) {
                        // The CRC byte comes after all variable-length fields, so end - 1 is its
                        // offset and the loop stops just before it.
                        int expectedCrc = byteDataBuffer.readUnsignedByte();
                        int end = byteDataBuffer.position;
                        byte[] bArr = byteDataBuffer.data;
                        int defaultFlag = TaskUtils.defaultFlag;
                        // CRC-8 over the header bytes, excluding the CRC byte itself
                        int crc = 0;
                        // Each byte from the start position up to the CRC byte goes through the
                        // table, so with a start of 0 and an end of 6 bytes 0 to 4 are covered.
                        while (position < end - 1) {
                            crc = TaskUtils.crcTable[crc ^ (bArr[position] & 255)];
                            position++;
                        }
                        return expectedCrc == crc;
                    }
                }
            }
        }
        return matchesFrame;
    }

    /**
     * Code 1 gives 192, codes 2 to 5 give 576, 1152, 2304 and 4608, and codes 8 to 15 give 256 up
     * to 32768. Codes 6 and 7 read an 8- or 16-bit value and add one, and code 0 gives -1.
     */
    public static int getFrameSize(ByteBufferReader byteDataBuffer, int i) {
        switch (i) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << (i - 2);
            case 6:
                return byteDataBuffer.readUnsignedByte() + 1;
            case 7:
                return byteDataBuffer.readUnsignedShort() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << (i - 8);
            default:
                return -1;
        }
    }
}
