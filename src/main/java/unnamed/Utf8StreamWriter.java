/*
 * Writer that turns chars into bytes in the shared buffer's byte store, then passes each chunk on
 * with writeTo. The mode field picks the encoding: 0 uses an OutputStreamWriter with the buffer's
 * charset, 1 writes one byte per char, and 2 writes multi-byte UTF-8. String writes are copied
 * into the buffer's char array and then go through the char-array path. Work is done in chunks of
 * at most 512 chars.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class Utf8StreamWriter extends Writer {
    /**
     * Shared state: a reusable char array, the byte store bail, a lazily made writer and the
     * charset.
     */
    public final WriterBuffer buffer;
    /**
     * Holds a high surrogate seen at the end of a chunk or call until its low half arrives. Zero
     * means none is pending.
     */
    public int pendingHighSurrogate;
    /**
     * Encoding selector. Any value other than 0, 1 or 2 makes char writes throw
     * IllegalStateException.
     */
    public int mode;
    @Override
    public final void close() {
        this.buffer.close();
    }

    @Override
    public final void flush() throws IOException {
        this.buffer.flush();
    }

    @Override
    public final void write(String str, int off, int len) throws IOException {
        // Splits long strings so each piece fits the 512-char array. For example, len 1300 is
        // written as 512, 512 and then 276.
        while (len > 512) {
            write(str, off, 512);
            off += 512;
            len -= 512;
        }
        WriterBuffer buffer = this.buffer;
        // The char array is created on first use and then reused by later calls.
        if (buffer.charBuffer == null) {
            buffer.charBuffer = new char[512];
        }
        char[] cbuf = buffer.charBuffer;
        str.getChars(off, off + len, cbuf, 0);
        write(cbuf, 0, len);
    }

    public Utf8StreamWriter(final WriterBuffer buffer) {
        this.buffer = buffer;
        EncodingOptions encodingOptions = buffer.encodingOptions;
        pendingHighSurrogate = 0;
    }

    @Override
    public final void write(char[] cbuf, int off, int len) throws IOException {
        WriterBuffer buffer = this.buffer;
        while (len > 0) {
            // Each pass starts with an empty byte store, because the previous pass already handed
            // its bytes on.
            buffer.bail.reset();
            int len2 = 512;
            if (len <= 512) {
                len2 = len;
            }
            switch (mode) {
                // One byte per char. Chars 256 and above become '?', so 'é' (233) gives 0xE9 and
                // '€' (U+20AC) gives '?'.
                case 1: {
                    byte[] bytes = buffer.bail.bytes();
                    int position = buffer.bail.position();
                    // Clamps the chunk to the bytes that are still free.
                    int maxLen = bytes.length - position;
                    if (len2 > maxLen) {
                        len2 = maxLen;
                    }

                    for (int i = 0; i < len2; i++) {
                        char ch = cbuf[off + i];
                        position++;
                        if (ch >= 256) {
                            ch = '?';
                        }
                        bytes[position - 1] = (byte) ch;
                    }
                    if (position >= 0) {
                        buffer.bail.setPosition(position);
                    }
                    break;
                }

                case 2: {
                    byte[] bytes = buffer.bail.bytes();
                    int position = buffer.bail.position();

                    if (position + len2 > bytes.length) {
                        len2 = bytes.length - position;
                    }

                    int i = 0;
                    while (i < len2) {
                        int ch = cbuf[off + i];

                        // A high surrogate produces no bytes yet. It waits to be joined with the
                        // next char into one code point.
                        if (pendingHighSurrogate == 0) {
                            if (Character.isHighSurrogate((char) ch)) {
                                pendingHighSurrogate = ch;
                                i++;
                                continue;
                            }
                        } else {
                            if (Character.isLowSurrogate((char) ch)) {
                                ch = Character.toCodePoint((char) pendingHighSurrogate, (char) ch);
                            } else {
                                // If no low surrogate follows, the lone high surrogate is encoded
                                // by itself, and i-- makes the current char be handled again on
                                // the next pass.
                                ch = pendingHighSurrogate;
                                pendingHighSurrogate = 0;
                                i--;
                            }
                        }

                        if ((ch & 0xffffff80) == 0) {
                            // 0xxxxxxx
                            if (position >= bytes.length) {
                                // The byte store is full. The loop stops, and the remaining chars
                                // are handled in the next outer pass.
                                break;
                            }

                            bytes[position++] = (byte)ch;
                            i++;
                            continue;

                        } else if ((ch & 0xfffff800) == 0) {
                            // 110xxxxx 10xxxxxx
                            if (position + 2 > bytes.length) {
                                break;
                            }

                            // For example, 'é' (233) gives (233>>6)|0xC0 = 0xC3 and
                            // (233&0x3F)|0x80 = 0xA9.
                            bytes[position++] = (byte)((ch >> 6) | 0xc0);
                            bytes[position++] = (byte)((ch & 0x3f) | 0x80);

                        } else if ((ch & 0xffff0000) == 0) {
                            // 1110xxxx 10xxxxxx 10xxxxxx
                            if (position + 3 > bytes.length) {
                                break;
                            }

                            bytes[position++] = (byte)((ch >> 12) | 0xe0);
                            bytes[position++] = (byte)((ch >> 6 & 0x3f) | 0x80);
                            bytes[position++] = (byte)((ch & 0x3f) | 0x80);

                        } else if ((ch & ~0xdfffff) == 0) {
                            // 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
                            if (position + 4 > bytes.length) {
                                break;
                            }

                            // For example, U+1F600, joined from D83D and DE00, gives the bytes F0
                            // 9F 98 80.
                            bytes[position++] = (byte)((ch >> 18) | 0xf0);
                            bytes[position++] = (byte)((ch >> 12 & 0x3f) | 0x80);
                            bytes[position++] = (byte)((ch >> 6 & 0x3f) | 0x80);
                            bytes[position++] = (byte)((ch & 0x3f) | 0x80);

                        } else if ((ch & 0xf4000000) == 0) {
                            // 111110xx 10xxxxxx 10xxxxxx 10xxxxxx 10xxxxxx
                            if (position + 5 > bytes.length) {
                                break;
                            }

                            bytes[position++] = (byte)((ch >> 24) | 0xf8);
                            bytes[position++] = (byte)((ch >> 18 & 0x3f) | 0x80);
                            bytes[position++] = (byte)((ch >> 12 & 0x3f) | 0x80);
                            bytes[position++] = (byte)((ch >> 6 & 0x3f) | 0x80);
                            bytes[position++] = (byte)((ch & 0x3f) | 0x80);

                        } else if ((ch & 0x80000000) == 0) {
                            // 1111110x 10xxxxxx 10xxxxxx 10xxxxxx 10xxxxxx 10xxxxxx
                            if (position + 6 > bytes.length) {
                                break;
                            }

                            bytes[position++] = (byte)((ch >> 30) | 0xfc);
                            bytes[position++] = (byte)((ch >> 24 & 0x3f) | 0x80);
                            bytes[position++] = (byte)((ch >> 18 & 0x3f) | 0x80);
                            bytes[position++] = (byte)((ch >> 12 & 0x3f) | 0x80);
                            bytes[position++] = (byte)((ch >> 6 & 0x3f) | 0x80);
                            bytes[position++] = (byte)((ch & 0x3f) | 0x80);
                        } else {
                            bytes[position++] = '?';
                        }
                        pendingHighSurrogate = 0;

                        i++;

                        if (position == bytes.length) {
                            break;
                        }
                    }
                    // Records how many chars were consumed, so the outer loop moves off and len
                    // forward by exactly that count.
                    len2 = i;
                    buffer.bail.setPosition(position);
                    break;
                }

                case 0: {
                    // The writer is created once and kept, writing into bail with the buffer's
                    // charset.
                    if (buffer.writer == null) {
                        buffer.writer = new OutputStreamWriter(buffer.bail, buffer.charset);
                    }
                    Writer out = buffer.writer;
                    out.write(cbuf, off, len2);
                    // Flushing forces the encoded bytes into bail before writeTo reads them.
                    out.flush();
                    break;
                }
                default: {
                    throw new IllegalStateException();
                }
            }
            // Hands this pass's bytes to the buffer before the next pass resets the store.
            buffer.bail.writeTo(buffer);
            len -= len2;
            off += len2;
        }
    }
}
