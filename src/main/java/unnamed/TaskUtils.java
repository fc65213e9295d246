/*
 * Static helpers with no instance state. The static block fills crcTable once when the class
 * loads. The time converters pass the two unset markers through unchanged, and the searches turn
 * Java's binary search results into floor and ceiling indexes that stay stable when values repeat.
 */
package unnamed;

import android.os.Build;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Shared media helpers: the platform level, null-safe equality, key strings for bundles, time unit
 * conversion, clamping and binary searches over sorted arrays.
 */
public final class TaskUtils {
    /** The platform API level. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    // Callers read these only to make sure this class is initialised; each holds the API level.
    public static final int sdkInt = SDK_INT;
    public static final int SDK_VERSION = SDK_INT;
    public static final int VERSION = SDK_INT;
    public static final int taskValue = SDK_INT;
    public static final int classInit = SDK_INT;
    public static final int level = SDK_INT;
    public static final int defaultFlag = SDK_INT;
    public static final int DEFAULT_MODE = SDK_INT;

    /** CRC-8 lookup table for the polynomial x^8 + x^2 + x + 1 (0x07), indexed by byte. */
    public static final int[] crcTable = new int[256];

    static {
        // Each entry is the CRC of that single byte: the byte is shifted left eight times, with
        // 0x07 XORed in whenever the top bit was set, and the result is masked to eight bits.
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
            crcTable[i] = crc;
        }
    }

    /** Equal when both are null or a.equals(b). */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** The integer in base 36, the shortest key text for a bundle field. */
    public static String intToKey(int i) {
        // Example: 35 gives "z" and 36 gives "10"; negative numbers keep a leading minus.
        return Integer.toString(i, Character.MAX_RADIX);
    }

    public static String keyOf(int i) {
        return intToKey(i);
    }

    public static String keyFor(int i) {
        return intToKey(i);
    }

    public static String stringFor(int i) {
        return intToKey(i);
    }

    /** Microseconds to milliseconds; the unset time (Long.MIN_VALUE + 1) stays unset. */
    public static long usToMs(long timeUs) {
        // Long.MIN_VALUE and Long.MIN_VALUE + 1 are returned as they are; other values divide with
        // truncation toward zero, so 1999 gives 1 and -1999 gives -1.
        return (timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE) ? timeUs : timeUs / 1000;
    }

    /** Milliseconds to microseconds; the unset time (Long.MIN_VALUE + 1) stays unset. */
    public static long millisToMicros(long timeMs) {
        return (timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE) ? timeMs : timeMs * 1000;
    }

    /** value * multiplier / divisor, without overflowing where the factors allow it. */
    public static long scaleValue(long value, long multiplier, long divisor) {
        // Divides when divisor is a whole multiple of multiplier: scaleValue(3000, 1000, 1000000)
        // returns 3000 / 1000 = 3.
        if (divisor >= multiplier && divisor % multiplier == 0) {
            return value / (divisor / multiplier);
        }
        // Multiplies when multiplier is a whole multiple of divisor: scaleValue(5, 1000000, 1000)
        // returns 5 * 1000 = 5000.
        if (divisor < multiplier && multiplier % divisor == 0) {
            return value * (multiplier / divisor);
        }
        // Otherwise the ratio goes through a double and the cast truncates toward zero, so large
        // values can lose precision.
        return (long) (value * ((double) multiplier / divisor));
    }

    public static long clamp(long value, long min, long max) {
        // If min is greater than max, the result is always min.
        return Math.max(min, Math.min(value, max));
    }

    /**
     * A null argument is ignored and an IOException is swallowed; unchecked exceptions from close
     * still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // Ignored: the stream is being abandoned.
        }
    }

    /**
     * Index of the largest element below value (or the first one equal to it when inclusive), or
     * -1 when there is none and stayInBounds is false, 0 when it is true.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        // The array must be sorted; among equal matches Arrays.binarySearch may return any one, so
        // the found branch walks back to the first.
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            // Not found: -(index + 2) is the insertion point minus one. Example: {10, 20, 30} with
            // 25 gives -3, so 1 (the 20); with 5 it gives -1.
            index = -(index + 2);
        } else {
            // Stops one before the first equal element, and inclusive then steps onto it. Example:
            // {10, 20, 20, 30} with 20 gives 0 (the 10), or 1 when inclusive.
            while (--index >= 0 && array[index] == value) {
            }
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    /** binarySearchFloor that never returns less than 0. */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        return binarySearchFloor(array, value, inclusive, true);
    }

    public static int searchFloor(long[] array, long value, boolean inclusive) {
        return binarySearchFloor(array, value, inclusive, true);
    }

    public static int searchIndex(long[] array, long value, boolean inclusive) {
        return binarySearchFloor(array, value, inclusive, true);
    }

    /** The list form of binarySearchFloor, for sorted lists of comparable values. */
    public static <T extends Comparable<? super T>> int binarySearchFloor(List<? extends Comparable<? super T>> list, T value, boolean inclusive, boolean stayInBounds) {
        int index = Collections.binarySearch(list, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && list.get(index).compareTo(value) == 0) {
            }
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    /**
     * Index of the smallest element above value (or the last one equal to it when inclusive);
     * array.length when there is none.
     */
    public static int binarySearch(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            // Not found: the insertion point, which is the first element above value, or
            // array.length when every element is smaller.
            return ~index;
        }
        // Walks past the last equal element. Example: {10, 20, 20, 30} with 20 gives 3 (the 30),
        // or 2 when inclusive.
        while (++index < array.length && array[index] == value) {
        }
        return inclusive ? index - 1 : index;
    }
}
