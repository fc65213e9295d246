/*
 * Holds a time-ordered queue of rotation matrices and an initialized flag. It also offers a static
 * helper that builds a turn about the vertical axis from a 4x4 column-major rotation.
 */
package unnamed;

import android.opengl.Matrix;

/**
 * The spherical view's frame rotations (media3's frame rotation queue): the rotations queued by
 * their time, whether the re-centring reference is set, and the re-centring matrix itself.
 */
public final class MatrixMath {
    public final TimedRingBuffer<float[]> rotationQueue = new TimedRingBuffer<>();
    public boolean initialized;

    /**
     * Writes into target the turn about the vertical axis that undoes the heading of the rotation
     * matrix source, so that later rotations are measured from it.
     */
    public static void copy(float[] target, float[] source) {
        Matrix.setIdentityM(target, 0);
        // Elements 8 and 10 are the x and z parts of the third column. For example, source[8]=0
        // and source[10]=1 give a norm of 1, and target stays the identity.
        float norm = (float) Math.sqrt(source[10] * source[10] + source[8] * source[8]);
        target[0] = source[10] / norm;
        target[2] = source[8] / norm;
        target[8] = -source[8] / norm;
        target[10] = source[10] / norm;
    }
}
