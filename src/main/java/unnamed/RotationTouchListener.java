/*
 * Turns drag gestures into yaw and pitch for a SphereView.Renderer. Touch events go through a
 * GestureDetector back to this object's onDown, onScroll and onSingleTapUp. Each drag delta is
 * rotated by angle, which onRotationUpdate sets from the OrientationTracker. Accumulated angles
 * persist in the angles field; pitch is clamped to ±45 and written to the renderer under its lock,
 * together with the yaw rotation matrix.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class RotationTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, OrientationTracker.Listener
{
    public final GestureDetector detector;
    public final PointF lastPoint;
    public final RotationListener listener;
    public final PointF angles;
    /**
     * Pixels of drag per unit of angle: a 50-pixel move changes the angle by 2.
     */
    public final float sensitivity;
    /**
     * Volatile so that onScroll sees the latest value written by onRotationUpdate; it starts at π.
     */
    public volatile float angle;
    
    public RotationTouchListener(final Context context, final RotationListener listener) {
        this.lastPoint = new PointF();
        this.angles = new PointF();
        this.sensitivity = 25.0f;
        this.listener = listener;
        this.detector = new GestureDetector(context, (GestureDetector.OnGestureListener)this);
        this.angle = 3.1415927f;
    }
    
    @Override
    public final void onRotationUpdate(final float[] array, final float angle) {
        // Stores the negated angle; onScroll uses only its cosine and sine.
        this.angle = -angle;
    }
    
    @Override
    public final boolean onDown(final MotionEvent motionEvent) {
        // Records the start point so the first onScroll measures from touch-down; returning true
        // makes onTouch consume the down event, so later move events reach the detector.
        this.lastPoint.set(motionEvent.getX(), motionEvent.getY());
        return true;
    }
    
    @Override
    public final boolean onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float n, final float n2) {
        // Deltas are measured from lastPoint rather than taken from the detector's distance
        // arguments, then scaled down by sensitivity.
        final float n3 = (motionEvent2.getX() - this.lastPoint.x) / this.sensitivity;
        final float n4 = (motionEvent2.getY() - this.lastPoint.y) / this.sensitivity;
        this.lastPoint.set(motionEvent2.getX(), motionEvent2.getY());
        final double angle = this.angle;
        final float n5 = (float)Math.cos(angle);
        final float n6 = (float)Math.sin(angle);
        final PointF angles = this.angles;
        // At the initial angle π, cos is -1 and sin about 0, so a delta of (2, 1) adds 2 to x and
        // subtracts 1 from y.
        angles.x -= (n3 * n5 - n4 * n6);
        final PointF angles2 = this.angles;
        angles2.y += n3 * n6 + n4 * n5;
        // Only pitch is clamped; yaw in angles.x grows without bound.
        this.angles.y = Math.max(-45.0f, Math.min(45.0f, this.angles.y));
        final RotationListener listener = this.listener;
        final PointF angles3 = this.angles;
        // This cast needs the listener to be a SphereView.Renderer; any other RotationListener
        // would throw ClassCastException here and in onSingleTapUp.
        final SphereView.Renderer renderer = (SphereView.Renderer)listener;
        // Locking the renderer makes the pitch write, updateMatrix and the yaw matrix write one
        // step for any code that locks the same object.
        synchronized (renderer) {
            renderer.pitch = angles3.y;
            renderer.updateMatrix();
            Matrix.setRotateM(renderer.rotationMatrix, 0, -angles3.x, 0.0f, 1.0f, 0.0f);
        }
        return true;
    }
    
    @Override
    public final boolean onSingleTapUp(final MotionEvent motionEvent) {
        // A tap is forwarded as a click on the renderer's view, and that call's result becomes the
        // gesture result.
        return ((SphereView.Renderer)this.listener).view.performClick();
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return this.detector.onTouchEvent(motionEvent);
    }
    
    public interface RotationListener
    {
    }
}
