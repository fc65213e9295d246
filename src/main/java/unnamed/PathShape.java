/*
 * Holds no instance state, so the edge that drawArc draws depends only on its arguments, and a
 * subclass changes the edge by overriding drawArc alone. The static members are shared across the
 * process, so a new port value is what every later reader gets.
 */
package unnamed;

import java.util.Arrays;

/**
 * The plain edge of a shape: a straight line along the edge. Subclasses draw other edges. The
 * class also keeps the port of the app's local server, the attribute sets that two view helpers
 * read, and the byte-array helpers of ByteKey.
 */
public class PathShape {
    /**
     * The port the local server (ScanServerManager) last started on; it tries 9978 first.
     */
    public static int port = 9978;

    /**
     * ConstraintLayout's CustomAttribute styleable, read by AttrValue.
     */
    public static final int[] attrs = androidx.constraintlayout.widget.R.styleable.CustomAttribute;

    /**
     * AppCompat's AppCompatSeekBar styleable: thumb, tickMark, tickMarkTint, tickMarkTintMode.
     */
    public static final int[] seekBarAttrs = androidx.appcompat.R.styleable.AppCompatSeekBar;

    /**
     * Draws this edge, of the given length, into path; the plain edge is a straight line.
     */
    public void drawArc(float length, float center, float interpolation, PathBuilder path) {
        path.lineTo(length, 0.0f);
    }

    /**
     * Returns an independent copy, so later writes to either array do not show in the other.
     */
    public static byte[] copyBytes(byte[] bytes) {
        return bytes.clone();
    }

    /**
     * The hash comes from the contents: arrays with equal bytes get equal hashes, and null gives
     * 0.
     */
    public static int hashBytes(byte[] bytes) {
        return Arrays.hashCode(bytes);
    }
}
