package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Base of the corner shapes of a shape appearance (the plain corner draws nothing), and shared
 * static helpers: permission checks, array sizing and search for sparse arrays, clamping, naming,
 * and the default viewing constants of the colour appearance model.
 */
public class SenderChecker {
    /** The D65 white point in XYZ, Y scaled to 100. */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    /** XYZ to the cone responses of the CAM16 colour appearance model. */
    public static final float[][] matrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    public SenderChecker() {
    }

    /**
     * Adds this corner's outline to path, for the given interpolation and corner size. The plain
     * corner adds nothing.
     */
    public void draw(PathBuilder path, float interpolation, float size) {
    }

    /** The relative luminance Y (0..100) of a mid grey, lightness L* = 50. */
    public static float getAdaptingLuminance() {
        double fy = (50.0 + 16.0) / 116.0;
        return (float) (fy * fy * fy * 100.0);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Lower case in the root locale; null becomes "". */
    public static String ensure(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ENGLISH);
    }

    /** The object's identity hash code in hex. */
    public static String identityHash(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }

    public static String getClassSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    /** A capacity of at least need ints whose byte size is a power of two less 12 bytes. */
    public static int idealArraySize(int need) {
        int bytes = need * 4;
        for (int i = 4; i < 32; i++) {
            if (bytes <= (1 << i) - 12) {
                bytes = (1 << i) - 12;
                break;
            }
        }
        return bytes / 4;
    }

    /** Index of value among the first size sorted ints, or the complement of its insertion point. */
    public static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
