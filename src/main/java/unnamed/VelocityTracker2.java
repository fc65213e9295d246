/*
 * Holds 20-slot buffers of positions and timestamps with an index, count and running sum, all
 * starting at zero. signedSqrt takes the square root of twice the magnitude and keeps the sign, so
 * -8 gives -4.
 */
package unnamed;

public final class VelocityTracker2 {
    public int index;
    public final long[] timestamps;
    public int count;
    public float sum;
    public final float[] positions;

    public static float signedSqrt(float f) {
        float signum = f < 0.0f ? -1.0f : 1.0f;
        return signum * (float) Math.sqrt(Math.abs(f) * 2.0f);
    }

    public VelocityTracker2() {
        this.positions = new float[20];
        this.timestamps = new long[20];
        this.sum = 0.0f;
        this.index = 0;
        this.count = 0;
    }
}
