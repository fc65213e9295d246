/*
 * Reads fixed-size integers, variable-length numbers and zero-terminated strings from a byte array
 * by advancing position, and lets the array, limit and position be reset for reuse. Multi-byte
 * reads put the first byte most significant, except readLittleEndianLong. The read methods check
 * neither position nor limit, so an index past the array's end throws
 * ArrayIndexOutOfBoundsException. Several methods are plain aliases of another read or setter.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * A byte array with a read position and a limit, read as big-endian values unless a method says
 * otherwise.
 */
public class ByteBufferReader {
    public byte[] data;
    public int position;
    public int limit;

    /**
     * Starts empty: a zero-length array, with limit and position zero.
     */
    public ByteBufferReader() {
        this.data = new byte[0];
    }

    /**
     * A zeroed array of the given size, all of it readable.
     */
    public ByteBufferReader(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public ByteBufferReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public ByteBufferReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** Resets the position to zero and the limit to {@code limit}, growing the array if needed. */
    public final void reset(int limit) {
        // An array that is long enough is kept along with its old bytes. Only a shorter one is
        // replaced, by a new zeroed array.
        setData(data.length < limit ? new byte[limit] : data, limit);
    }

    /** Same as {@link #reset(int)}. */
    public final void setLength(int limit) {
        reset(limit);
    }

    /** Uses {@code data} with the given limit and a position of zero. */
    public final void setData(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public final void setPosition(int position) {
        // position may equal limit, which means nothing is left to read.
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " limit " + limit);
        }
        this.position = position;
    }

    public final void setLimit(int limit) {
        if (limit < 0 || limit > data.length) {
            throw new IllegalArgumentException("limit " + limit + " capacity " + data.length);
        }
        this.limit = limit;
    }

    /** Same as {@link #setLimit(int)}: reads end at {@code limit}. */
    public final void mark(int limit) {
        setLimit(limit);
    }

    public final void skipBytes(int bytes) {
        // bytes may be negative to step back. setPosition range-checks the result.
        setPosition(position + bytes);
    }

    public final void skip(int bytes) {
        skipBytes(bytes);
    }

    public final int peekUnsignedByte() {
        // Reads without moving position.
        return data[position] & 0xFF;
    }

    public final int readUnsignedByte() {
        // The & 0xFF turns the signed byte into a value from 0 to 255.
        return data[position++] & 0xFF;
    }

    public final int readUnsignedShort() {
        // Example: bytes 0x01 0x02 give 0x0102 = 258.
        return (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    /** Reads the 2-byte length of a length-prefixed unit. */
    public final int readLength() {
        return readUnsignedShort();
    }

    /** Reads the 2-byte provider code of a user data registered payload. */
    public final int readUserDataTypeCode() {
        return readUnsignedShort();
    }

    /** Reads the 2-byte sync word of a frame. */
    /** Copies the next length bytes into buffer from offset on and moves past them. */
    public final void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public final int readSyncWord() {
        return readUnsignedShort();
    }

    public final int readUnsignedInt24() {
        // Example: bytes 0x01 0x00 0x00 give 65536.
        return (data[position++] & 0xFF) << 16 | (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    /** Reads the 3-byte marker of a tag header. */
    public final int readMarker() {
        return readUnsignedInt24();
    }

    public final long readUnsignedInt() {
        // Masking with 0xFFL widens each byte to long before the shift, so 0xFF 0xFF 0xFF 0xFF
        // gives 4294967295.
        return (data[position++] & 0xFFL) << 24 | (data[position++] & 0xFFL) << 16
                | (data[position++] & 0xFFL) << 8 | (data[position++] & 0xFFL);
    }

    /** Reads the 4-byte header of a frame. */
    public final long readHeader() {
        return readUnsignedInt();
    }

    public final int readInt() {
        // Shifted as int, so the top byte lands in the sign bit: 0xFF 0xFF 0xFF 0xFF gives -1.
        return (data[position++] & 0xFF) << 24 | (data[position++] & 0xFF) << 16
                | (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    public final long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            // Each byte moves the earlier ones up by 8 bits, so the first byte ends up most
            // significant.
            value = value << 8 | (data[position++] & 0xFFL);
        }
        return value;
    }

    public final long readLittleEndianLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            // Byte i goes to bit 8*i and up, so the first byte is least significant: 0x01 followed
            // by seven zero bytes gives 1.
            value |= (data[position++] & 0xFFL) << (8 * i);
        }
        return value;
    }

    /** Reads a 4-byte synchsafe integer: 7 bits from each byte. */
    public final int readSynchSafeInt() {
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
        int b3 = readUnsignedByte();
        int b4 = readUnsignedByte();
        // Shifts of 21, 14, 7 and 0: bytes 0x00 0x00 0x02 0x01 give 2*128 + 1 = 257.
        return (b1 << 21) | (b2 << 14) | (b3 << 7) | b4;
    }

    /** Reads the synchsafe size of a tag header. */
    public final int readSize() {
        return readSynchSafeInt();
    }

    /**
     * Reads a long encoded the way UTF-8 encodes a code point, with up to 7 bytes.
     *
     * @throws NumberFormatException If the bytes are not a valid encoding.
     */
    public final long readUtf8EncodedLong() {
        int length = 0;
        // The first byte is sign-extended, so its upper bits are set when it is 0x80 or more. The
        // mask in the loop clears them for the multi-byte forms.
        long value = data[position];
        // The first zero bit from the top gives the length. At bit 7 it is a single byte (0x41
        // gives 65). At bit 5 or lower the length is 7 - j and only the bits below j are kept. At
        // bit 6 the byte is a continuation byte, so length stays 0.
        for (int j = 7; j >= 0; j--) {
            if ((value & (1 << j)) == 0) {
                if (j < 6) {
                    value &= (1 << j) - 1;
                    length = 7 - j;
                } else if (j == 7) {
                    length = 1;
                }
                break;
            }
        }
        // Also reached for a first byte of 0xFF, which has no zero bit.
        if (length == 0) {
            throw new NumberFormatException("Invalid UTF-8 sequence first byte: " + value);
        }
        // Each continuation byte must have the form 10xxxxxx and adds its six low bits: 0xC3 0xA9
        // give 3 << 6 | 0x29 = 233.
        for (int i = 1; i < length; i++) {
            int x = data[position + i];
            if ((x & 0xC0) != 0x80) {
                throw new NumberFormatException("Invalid UTF-8 sequence continuation byte: " + value);
            }
            value = (value << 6) | (x & 0x3F);
        }
        // position moves only after every byte has been checked, so a failed read leaves it where
        // it was.
        position += length;
        return value;
    }

    /** Same as {@link #readUtf8EncodedLong()}. */
    public final long readEncodedLong() {
        return readUtf8EncodedLong();
    }

    /** Same as {@link #readUtf8EncodedLong()}. */
    public final long readNumber() {
        return readUtf8EncodedLong();
    }

    /**
     * Reads a UTF-8 string up to the next zero byte or the limit, and moves past the zero byte.
     * Returns null when no bytes remain.
     */
    public final String readString() {
        // Null only when position has reached limit. A zero byte at position gives an empty string
        // instead.
        if (limit - position == 0) {
            return null;
        }
        int end = position;
        // Without a zero byte, the string runs to limit.
        while (end < limit && data[end] != 0) {
            end++;
        }
        String string = new String(data, position, end - position, StandardCharsets.UTF_8);
        position = end;
        // The terminator is skipped only when one was found before limit.
        if (position < limit) {
            position++;
        }
        return string;
    }
}
