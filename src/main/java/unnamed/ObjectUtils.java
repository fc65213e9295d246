/*
 * Thin forwarding helpers over TaskUtils, plus a clamp, a display-locale choice by API level and
 * zlib inflation between two ByteBufferReaders. inflate holds the only real logic: it decompresses
 * the unread part of one reader into the other's array, growing that array as needed, and resets
 * the inflater on every exit.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Media helpers beside TaskUtils: equality, clamping, bundle keys, the display locale and zlib
 * inflation between byte readers.
 */
public final class ObjectUtils {
    public static final int SDK_INT = TaskUtils.SDK_INT;

    // Callers read these only to make sure this class is initialised; each holds the API level.
    public static final int marker = SDK_INT;
    public static final int seed = SDK_INT;

    public static boolean areEqual(Object a, Object b) {
        return TaskUtils.areEqual(a, b);
    }

    public static boolean equals(Object a, Object b) {
        return TaskUtils.areEqual(a, b);
    }

    public static int clamp(int value, int min, int max) {
        // If min exceeds max the result is min; clamp(15, 0, 10) is 10 and clamp(-3, 0, 10) is 0.
        return Math.max(min, Math.min(value, max));
    }

    public static String toKey(int i) {
        return TaskUtils.intToKey(i);
    }

    /** The locale used to show text, from API 24 the display category of the default locale. */
    public static Locale getDefaultDisplayLocale() {
        return SDK_INT >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
    }

    /**
     * Inflates the unread bytes of input into output, which then holds the result from position
     * 0. Returns false, leaving output's contents undefined, when the data is not a complete zlib
     * stream.
     */
    public static boolean inflate(ByteBufferReader input, ByteBufferReader output, Inflater inflater) {
        int available = input.limit - input.position;
        if (available <= 0) {
            return false;
        }
        // output's array is reused when it can hold at least the compressed size, otherwise a new
        // one twice that size is made: 100 unread bytes and an 80-byte array give a 200-byte
        // buffer.
        byte[] out = output.data.length < available ? new byte[available * 2] : output.data;
        if (inflater == null) {
            inflater = new Inflater();
        }
        inflater.setInput(input.data, input.position, available);
        try {
            int size = 0;
            while (true) {
                size += inflater.inflate(out, size, out.length - size);
                if (inflater.finished()) {
                    output.setData(out, size);
                    return true;
                }
                // A stream that needs a preset dictionary, or whose input ends before the stream
                // does, cannot finish and is reported as incomplete.
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                // Only a full buffer grows, doubling each time, so the next inflate call has room
                // to write.
                if (size == out.length) {
                    out = Arrays.copyOf(out, out.length * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            // Resetting on every exit lets the caller reuse a passed inflater for the next call.
            inflater.reset();
        }
    }
}
