/*
 * Base for a digest that works on 4-byte words: subclasses implement processWord,
 * processLengthBits and processLength, and this class feeds them. Bytes arrive through either
 * update method. finish pads the input, hands over the length in bits, then lets the subclass
 * complete. The buffer, its offset and the count form the state that copyIn copies and reset
 * clears.
 */
package unnamed;

/**
 * Buffers input into 4-byte words and hands each full word to processWord; bitCount counts bytes,
 * not bits.
 */
public abstract class GeneralDigest implements CountSource, ByteDigest {
    public long bitCount;
    public final byte[] xBuf = new byte[4];
    public final KeyPurpose engine;
    public int xBufOff;

    public GeneralDigest(final GeneralDigest other) {
        this.engine = other.engine;
        copyIn(other);
    }

    public GeneralDigest(final KeyPurpose purpose) {
        this.engine = purpose;
        xBufOff = 0;
    }

    public abstract void processWord(final byte[] input, int inOff);

    public final void copyIn(final GeneralDigest other) {
        byte[] xBuf = other.xBuf;
        System.arraycopy(xBuf, 0, this.xBuf, 0, xBuf.length);
        xBufOff = other.xBufOff;
        bitCount = other.bitCount;
    }

    public final void finish() {
        // Count times 8, so 5 bytes give 40. It is taken before padding because the update calls
        // below raise bitCount.
        final long bitLength = bitCount << 3;
        // pad with 0x80 followed by zero bytes until the buffer is empty
        byte b = -128;
        // At least the 0x80 byte is always written. With 3 bytes buffered it completes the word
        // and the loop stops; with 0 buffered, three zero bytes follow it.
        do {
            update(b);
            b = 0;
        } while (xBufOff != 0);
        processLengthBits(bitLength);
        processLength();
    }

    @Override
    public final int getCount() {
        return 64;
    }

    public abstract void processLength();

    @Override
    public void reset() {
        bitCount = 0L;
        xBufOff = 0;
        int i = 0;
        while (true) {
            final byte[] xBuf = this.xBuf;
            if (i >= xBuf.length) {
                break;
            }
            xBuf[i] = 0;
            ++i;
        }
    }

    public abstract void processLengthBits(final long bitLength);

    @Override
    public final void update(final byte in) {
        final byte[] xBuf = this.xBuf;
        final int xBufOff = this.xBufOff;
        this.xBufOff = xBufOff + 1;
        xBuf[xBufOff] = in;
        if (this.xBufOff == xBuf.length) {
            this.processWord(xBuf, 0);
            this.xBufOff = 0;
        }
        ++bitCount;
    }

    @Override
    public final void update(final byte[] in, int inOff, int i) {
        int n = 0;
        // A negative length counts as 0.
        final int max = Math.max(0, i);
        i = n;
        if (xBufOff != 0) {
            n = 0;
            while (true) {
                i = n;
                if (n >= max) {
                    break;
                }
                final byte[] xBuf = this.xBuf;
                final int xBufOff = this.xBufOff;
                this.xBufOff = xBufOff + 1;
                n = i + 1;
                xBuf[xBufOff] = in[i + inOff];
                if (this.xBufOff == 4) {
                    this.processWord(xBuf, 0);
                    this.xBufOff = 0;
                    i = n;
                    break;
                }
                i = n;
            }
        }
        // Whole words are read straight from in while 4 or more bytes remain. For example, with
        // xBufOff 2 and length 9, two bytes finish the buffered word, bytes 2 to 5 form one word,
        // and bytes 6 to 8 are buffered, leaving xBufOff at 3.
        n = max - 3;
        while (i < n) {
            this.processWord(in, inOff + i);
            i += 4;
        }
        while (i < max) {
            this.xBuf[this.xBufOff++] = in[i + inOff];
            ++i;
        }
        bitCount += max;
    }
}
