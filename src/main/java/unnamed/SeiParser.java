/*
 * Walks the messages in an SEI payload and forwards closed-caption byte triples to every given
 * track output. consume reads each message's type and size and checks the fixed header values of
 * type-4 messages. It hands matching ones to consumeCaptionData, which copies the caption block
 * into each output and records a sample at the given time.
 */
package unnamed;

public final class SeiParser {
    public static void consume(long presentationTimeUs, ByteBufferReader seiBuffer, TrackOutput[] outputs) {
        // At least two bytes are needed for a type and a size byte, so a single trailing byte ends
        // the loop.
        while (seiBuffer.limit - seiBuffer.position > 1) {
            int payloadType = 0;
            int b;
            // Type and size are coded as sums of bytes in which 255 means another byte follows:
            // bytes 255, 255, 10 give 520.
            do {
                if (seiBuffer.limit - seiBuffer.position == 0) {
                    payloadType = -1;
                    break;
                }
                b = seiBuffer.readUnsignedByte();
                payloadType += b;
            } while (b == 255);

            int payloadSize = 0;
            do {
                if (seiBuffer.limit - seiBuffer.position == 0) {
                    payloadSize = -1;
                    break;
                }
                b = seiBuffer.readUnsignedByte();
                payloadSize += b;
            } while (b == 255);

            int payloadEnd = seiBuffer.position + payloadSize;
            // A size cut off by the end of the buffer, or one that runs past the limit, abandons
            // the rest of the unit by jumping to the limit.
            if (payloadSize == -1 || payloadSize > seiBuffer.limit - seiBuffer.position) {
                Log2.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                payloadEnd = seiBuffer.limit;
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = seiBuffer.readUnsignedByte();
                int providerCode = seiBuffer.readUserDataTypeCode();
                int userIdentifier = providerCode == 49 ? seiBuffer.readInt() : 0;
                int userDataTypeCode = seiBuffer.readUnsignedByte();
                if (providerCode == 47) {
                    seiBuffer.skipBytes(1);
                }

                // A payload counts as captions only when the country code, the provider code and
                // the data type code all match these fixed values.
                boolean isValidCaption = countryCode == 181
                        && (providerCode == 49 || providerCode == 47)
                        && userDataTypeCode == 3;

                if (providerCode == 49) {
                    isValidCaption &= (userIdentifier == 1195456820);
                }

                if (isValidCaption) {
                    consumeCaptionData(presentationTimeUs, seiBuffer, outputs);
                }
            }

            // Resetting to the computed end skips any bytes the caption path left unread, so the
            // next message starts at its real boundary.
            seiBuffer.setPosition(payloadEnd);
        }
    }

    public static void consumeCaptionData(long presentationTimeUs, ByteBufferReader seiBuffer, TrackOutput[] outputs) {
        int captionByte = seiBuffer.readUnsignedByte();
        // Bit 64 gates processing, and the low five bits give the number of three-byte caption
        // entries, so 5 entries mean 15 bytes.
        boolean processCaption = (captionByte & 64) != 0;
        if (!processCaption) {
            return;
        }

        seiBuffer.skipBytes(1);
        int dataBlockSize = (captionByte & 31) * 3;
        int startPos = seiBuffer.position;

        for (TrackOutput output : outputs) {
            // Rewinding before each output gives every output the same block, whatever the
            // previous sampleData call consumed.
            seiBuffer.setPosition(startPos);
            output.sampleData(seiBuffer, dataBlockSize);
            // When the time equals this constant the bytes are still passed on but no sample
            // metadata is written.
            if (presentationTimeUs != -9223372036854775807L) {
                output.sampleMetadata(presentationTimeUs, 1, dataBlockSize, 0, null);
            }
        }
    }
}
