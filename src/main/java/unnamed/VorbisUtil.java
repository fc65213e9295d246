/*
 * Parses a Vorbis comment header from a ByteBufferReader and turns its "KEY=value" strings into
 * Metadata. readVorbisCommentHeader reads strictly in stream order, every string prefixed by a
 * four-byte little-endian byte count, and returns how many bytes it consumed so the caller can
 * step past the header. parseVorbisComments then splits each string at its first '=' and makes a
 * PictureFrame or a VorbisComment entry from it.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reads Vorbis comment headers and turns their comments into {@link Metadata}. */
public final class VorbisUtil {

    private VorbisUtil() {
    }

    /**
     * Reads a comment header from the reader's position: an optional packet header (type 3 and
     * "vorbis"), the vendor string and the comments (little-endian lengths), then an optional
     * framing bit.
     */
    public static CommentHeader readVorbisCommentHeader(ByteBufferReader data, boolean hasMetadataHeader, boolean hasFramingBit)
            throws BaseException {
        // Kept so that the header's length can be worked out from how far the reader has moved.
        int start = data.position;
        if (hasMetadataHeader) {
            if (data.readUnsignedByte() != 3) {
                throw BaseException.create("expected header type 3");
            }
            if (!"vorbis".equals(readString(data, 6))) {
                throw BaseException.create("expected characters 'vorbis'");
            }
        }
        String vendor = readString(data, readLittleEndianLength(data));
        long commentCount = readLittleEndianLength(data);
        // The array is sized from the count before any comment is read.
        String[] comments = new String[(int) commentCount];
        for (int i = 0; i < commentCount; i++) {
            comments[i] = readString(data, readLittleEndianLength(data));
        }
        // Only bit 0 of the last byte is tested: 0x01 or 0x03 passes, while 0x02 fails.
        if (hasFramingBit && (data.readUnsignedByte() & 1) == 0) {
            throw BaseException.create("framing bit expected to be set");
        }
        // Example: no packet header, a 3-byte vendor and no comments give 4 + 3 + 4 = 11.
        return new CommentHeader(vendor, comments, data.position - start);
    }

    /**
     * The comments as entries: METADATA_BLOCK_PICTURE values (base64 PICTURE blocks) become
     * pictures, the others KEY=value comments; a comment without '=' is skipped. Null when none.
     */
    public static Metadata parseVorbisComments(List<String> comments) {
        List<Metadata.Message> entries = new ArrayList<>();
        for (String comment : comments) {
            // Limit 2 splits only at the first '=': "A=b=c" gives key "A" and value "b=c", and
            // "A=" keeps an empty value.
            String[] keyAndValue = comment.split("=", 2);
            if (keyAndValue.length != 2) {
                continue;
            }
            if (keyAndValue[0].equals("METADATA_BLOCK_PICTURE")) {
                try {
                    byte[] block = Base64.decode(keyAndValue[1], Base64.DEFAULT);
                    entries.add(PictureFrame.fromPictureBlock(new ByteBufferReader(block)));
                } catch (RuntimeException e) {
                    // A malformed picture is skipped; the other comments still count.
                }
            } else {
                entries.add(new VorbisComment(keyAndValue[0], keyAndValue[1]));
            }
        }
        return entries.isEmpty() ? null : new Metadata(entries);
    }

    private static int readLittleEndianLength(ByteBufferReader data) {
        int b0 = data.readUnsignedByte();
        int b1 = data.readUnsignedByte();
        int b2 = data.readUnsignedByte();
        int b3 = data.readUnsignedByte();
        // Least significant byte first: the bytes 05 01 00 00 give 5 + 256 = 261.
        return b0 | b1 << 8 | b2 << 16 | b3 << 24;
    }

    private static String readString(ByteBufferReader data, int length) {
        // length counts UTF-8 bytes, not characters; the text is decoded straight from the
        // reader's array at its position, and the position then moves past it.
        String value = new String(data.data, data.position, length, StandardCharsets.UTF_8);
        data.skipBytes(length);
        return value;
    }

    /** A comment header: the vendor, the comments and the header's length in bytes. */
    public static final class CommentHeader {
        public final String vendor;
        public final String[] comments;
        public final int length;

        public CommentHeader(String vendor, String[] comments, int length) {
            this.vendor = vendor;
            this.comments = comments;
            this.length = length;
        }
    }
}
