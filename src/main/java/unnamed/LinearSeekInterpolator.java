package unnamed;

public class LinearSeekInterpolator extends BaseInterpolator {

    public float currentValue;
    public float targetValue;
    public float[] bounds;
    public float step;

    public LinearSeekInterpolator(SeekParams seekParams) {
        this.source = seekParams;
        currentValue = 0;
        targetValue = -1;
        bounds = null;
    }

    @Override
    public int getKind() {
        return 1;
    }

    /**
     * Before the duration has elapsed, the position moves linearly by step per microsecond from
     * the context position; afterwards it is pinned at -offset.
     */
    public float positionAt(AnimationContext animationContext, long time) {
        long elapsed = time - getStartTimeUs();
        return elapsed >= source.duration ?
                -offset : ((TunnelContext) animationContext).position - step * elapsed;
    }

    @Override
    public final void initialize(AnimationContext animationContext, boolean update) {
        super.initialize(animationContext, update);
        // The sum is truncated to int before dividing, so any fractional position is dropped. For
        // example, position 10.7, offset 5 and duration 100 give 15 / 100 = 0.15.
        step = (float) (int) (((TunnelContext) animationContext).position + offset) / source.duration;
    }

    @Override
    public float getCurrentValue() {
        return currentValue;
    }

    @Override
    public float getTargetValue() {
        return targetValue;
    }

    @Override
    public float getEndValue() {
        return currentValue + offset;
    }

    @Override
    public float getUpperBound() {
        return targetValue + range;
    }

    @Override
    public float[] getBounds(AnimationContext animationContext, long time) {
        if (!isActive()) {
            return null;
        }
        float positionAt = positionAt(animationContext, time);
        if (bounds == null) {
            bounds = new float[4];
        }
        bounds[0] = positionAt;
        bounds[1] = targetValue;
        bounds[2] = offset + positionAt;
        bounds[3] = range + targetValue;
        return bounds;
    }

    @Override
    public void onSeek(AnimationContext animationContext, float targetValue) {
        if (counter != null) {
            long value = counter.value;
            long elapsed = value - getStartTimeUs();
            if (elapsed > 0 && elapsed < source.duration) {
                currentValue = positionAt(animationContext, value);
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
