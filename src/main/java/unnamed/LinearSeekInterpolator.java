/*
 * Moves an item leftward at constant speed: initialize sets step so the left edge travels from the
 * context position to -width over source.duration, and positionAt gives the left edge at any time.
 * layout caches the current left edge and the top while the elapsed time is inside the duration,
 * and getLeft and getTop return those cached values. computeBounds reuses one four-element array
 * for left, top, right and bottom.
 */
package unnamed;

public class LinearSeekInterpolator extends BaseInterpolator {

    public float currentValue;
    public float targetValue;
    public float[] bounds;
    public float step;

    public LinearSeekInterpolator(SeekParams seekParams) {
        this.source = seekParams;
        currentValue = 0;
        // targetValue stays -1 until an in-range layout call records a top.
        targetValue = -1;
        bounds = null;
    }

    @Override
    public int getType() {
        return 1;
    }

    /**
     * Before the duration has elapsed, the position moves linearly by step per microsecond from
     * the context position; afterwards it is pinned at -width.
     */
    public float positionAt(AnimationContext animationContext, long time) {
        long elapsed = time - getTime();
        return elapsed >= source.duration ?
                -width : ((TunnelContext) animationContext).position - step * elapsed;
    }

    @Override
    public final void initialize(AnimationContext animationContext, boolean update) {
        super.initialize(animationContext, update);
        // The sum is truncated to int before dividing, so any fractional position is dropped. For
        // example, position 10.7, width 5 and duration 100 give 15 / 100 = 0.15.
        step = (float) (int) (((TunnelContext) animationContext).position + width) / source.duration;
    }

    @Override
    public float getLeft() {
        return currentValue;
    }

    @Override
    public float getTop() {
        return targetValue;
    }

    @Override
    public float getRight() {
        return currentValue + width;
    }

    @Override
    public float getBottom() {
        return targetValue + height;
    }

    @Override
    public float[] computeBounds(AnimationContext animationContext, long time) {
        if (!isActive()) {
            return null;
        }
        float positionAt = positionAt(animationContext, time);
        // The array is allocated once and overwritten, so a caller holding a returned array sees
        // it change on the next call.
        if (bounds == null) {
            bounds = new float[4];
        }
        bounds[0] = positionAt;
        bounds[1] = targetValue;
        bounds[2] = width + positionAt;
        bounds[3] = height + targetValue;
        return bounds;
    }

    @Override
    public void layout(AnimationContext animationContext, float targetValue) {
        if (counter != null) {
            long value = counter.value;
            long elapsed = value - getTime();
            // Only elapsed time strictly between 0 and the duration updates the position; with
            // duration 100, elapsed 0 or 100 falls through to setFinished(false).
            if (elapsed > 0 && elapsed < source.duration) {
                currentValue = positionAt(animationContext, value);
                // The top is taken only on the first in-range call; later in-range calls keep it
                // until an out-of-range call clears the finished flag.
                if (!isFinished()) {
                    this.targetValue = targetValue;
                    setFinished(true);
                }
                return;
            }
        }
        setFinished(false);
    }
}
