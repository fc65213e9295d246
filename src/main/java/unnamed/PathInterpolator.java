/*
 * Moves a rectangle of the inherited width and height from a start point to an end point over
 * time, either in a straight line with optional quadratic ease-out or along a polyline whose
 * segments get time shares in proportion to their lengths. computeBounds is the per-frame entry:
 * it first rescales the points when the shared Sample reports a new state, then maps elapsed time
 * to a position and writes left, top, right and bottom into output, which the four getters read
 * back. buildSegments reads totalDuration, so that field must be set before it runs.
 */
package unnamed;

public final class PathInterpolator extends BaseInterpolator {

    public float startX;
    public float startY;
    public float endX;
    public float endY;
    
    /**
     * End minus start on each axis, recomputed after a rescale and read only by the straight-line
     * branch.
     */
    public float xRange;
    public float yRange;
    /**
     * Subtracted from elapsed time before the movement starts; the offset interpolation runs on
     * the undelayed time.
     */
    public long startDelay;
    /**
     * Span over which currentOffset moves from startOffset to endOffset; zero or less leaves
     * currentOffset alone.
     */
    public long duration;    
    
    public int startOffset;
    public int endOffset;
    /**
     * Multiplied by the elapsed fraction and added to startOffset; zero skips offset updates
     * entirely.
     */
    public int offsetRange;    
    
    /**
     * Length of the movement after startDelay, and the time budget that buildSegments divides
     * among segments.
     */
    public long totalDuration;
    
    /**
     * Rescale source; its changes counter tells computeBounds when start, end and segment points
     * must be rescaled again.
     */
    public Sample sample;
    /**
     * Sample state seen at the last rescale, compared against sample to decide whether to rescale
     * again.
     */
    public int lastIndex = 0;
    public int lastCount = 0;
    public int lastChanges;
    
    public boolean easeOut = false;
    
    /**
     * Null means straight-line motion; buildSegments fills it when given two or more points.
     */
    public Segment[] segments;
    
    /**
     * A straight piece of the path with its delta and its time window, startOffset inclusive to
     * endOffset exclusive, measured from the end of startDelay.
     */
    public final class Segment {
        public Point start;
        public Point end;
        public float dx;
        public float dy;
        
        /**
         * Euclidean distance, so (0,0) to (3,4) gives 5.
         */
        public final float length() {
            final float dx = Math.abs(this.end.x - this.start.x);
            final float dy = Math.abs(this.end.y - this.start.y);
            return (float) Math.sqrt((dx * dx) + (dy * dy));
        }

        public long startOffset;
        public long endOffset;        
        public long scaledDuration;
    }
    
    public final class Point {        
        public float x;
        public float y;
        
        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }    
    }
    
    public static final class Sample {
        
        public int changes = 0;
        
        public int index;
        public int count;
        public float value;
        public float scale;
        
        public Sample(
            int index,
            int count,
            float value,
            float scale
        ) {
            setValues(index, count, value, scale);
        }
        
        public final void setValues(
            int index,
            int count,
            float value,
            float scale
        ) {
            // Only value or scale changes bump the counter; index and count alone do not. Fields
            // start at 0, so constructing with a nonzero value or scale already counts one change.
            final boolean changed = Float.compare(value, this.value) != 0
                || Float.compare(scale, this.scale) != 0
                ;
            
            if (changed) changes++;

            this.index = index;
            this.count = count;
            this.value = value;
            this.scale = scale;
        }
    }

    @Override
    public final void layout(AnimationContext context, float timing) {
        // Passes the inherited counter value as the timer, so layout and computeBounds share one
        // clock.
        computeBounds(context, this.counter.value);
    }

    @Override
    public final void initialize(
        AnimationContext context,
        boolean sharedFrame
        ) {
        super.initialize(context, sharedFrame);
        
        // Seeds from the context only while either field is still zero, so later initializations
        // keep the values recorded by a rescale.
        if (lastIndex == 0 || lastCount == 0) {
            lastIndex = ((IndexedAnimationContext) context).index;
            lastCount = ((IndexedAnimationContext) context).count;
        }
    }

    @Override
    public final int getType() {
        return 7;
    }
    
    public float[] output = new float[4];
    
    @Override
    public final float[] computeBounds(AnimationContext context, long timer) {
        
        if (!isValid()) {
            return null;
        }
        
        final Sample sample = this.sample;

        {
            boolean changed = false;

            // A rescale needs both a new changes count and a different index or count; a value
            // change at the same index and count is not applied and the recorded state stays as
            // is.
            if (sample.changes != lastChanges
                && (sample.index != lastIndex
                || sample.count != lastCount)
                ) changed = true;

            if (changed) {
                this.lastChanges = sample.changes;
                this.lastIndex = sample.index;
                this.lastCount = sample.count;

                final float value = sample.value;
                final float scale = sample.scale;
                
                // Multiplies the currently stored coordinates, x by value and y by scale.
                final float startX = this.startX * value;
                final float startY = this.startY * scale;
                final float endX = this.endX * value;
                final float endY = this.endY * scale;

                final long duration = this.totalDuration;
                final long startDelay = this.startDelay;

                this.startX = startX;
                this.startY = startY;
                this.endX = endX;
                this.endY = endY;

                this.xRange = endX - startX;
                this.yRange = endY - startY;
                this.totalDuration = duration;
                this.startDelay = startDelay;                
                
                Segment[] segments = this.segments;
                if (segments != null && segments.length > 0) {
        
                    final int segs = segments.length;
                    // Collects segs + 1 points: each segment's start goes in its own slot, and the
                    // end written for segment i is overwritten by segment i+1's start, so the last
                    // slot holds only the final segment's end.
                    float[][] values = new float[segs + 1][2];
        
                    int i;
        
                    for (i = 0; i < segs; i++) {
                        Segment s = segments[i];
        
                        values[i] = new float[] {
                            s.start.x, s.start.y
                        };
        
                        values[i+1] = new float[] {
                            s.end.x, s.end.y
                        };
                    } // for
        
                    for (i = 0; i < values.length; i++) {
                        float[] val = values[i];
                        val[0] *= value;
                        val[1] *= scale;
                    } // for    
        
                    // Also resets startX, startY, endX and endY from the first and last scaled
                    // points.
                    buildSegments(values);
                }
            } // changed
        }

        float x = this.startX;
        float y = this.startY;
        
        long effectiveDelta = timer - this.getTime();
        
        long d = this.duration;

        if (d > 0) {
            int off = this.offsetRange;
            if (off != 0) {
                if (effectiveDelta >= d) {
                    currentOffset = this.endOffset;    
                } else {
                    // With startOffset 10, offsetRange 20, duration 100 and 50 elapsed,
                    // currentOffset becomes 10 + 20 × 0.5 = 20.
                    currentOffset = this.startOffset + (int) (off * ((float) effectiveDelta / (float) d));
                }
            }
        }

        effectiveDelta -= this.startDelay;
        
        final long duration = this.totalDuration;
        
        // Before the delay ends, effectiveDelta is negative and neither branch runs, so the
        // position stays at the start point.
        if (duration > 0 && effectiveDelta >= 0 && effectiveDelta <= duration) {
            Segment[] segs = this.segments;
            if (segs != null) {
                Segment found = null;
                // Each non-matching segment moves x and y to its end, so when no window matches,
                // the position rests at the last segment's end.
                for (Segment seg : segs) {
                    found = seg;
                    if (effectiveDelta >= seg.startOffset && effectiveDelta < seg.endOffset) {
                        break;
                    }
                    x = seg.end.x;
                    y = seg.end.y;
                    found = null;
                } // for
                if (found != null) {
                    float dx = found.dx;
                    float dy = found.dy;
                    // Progress uses the delay-corrected time, as segment lookup does.
                    float d0 = (float) (effectiveDelta - found.startOffset);
                    // With startOffset 750, scaledDuration 250 and effectiveDelta 875, d0 is 0.5.
                    d0 /= (float) found.scaledDuration;
                    float sx = found.start.x;
                    float sy = found.start.y;

                    if (dx != 0) x = sx + (dx * d0);
                    if (dy != 0) y = sy + (dy * d0);
                } // if
            } else {
                float common_delta = (float) effectiveDelta / (float) duration;
                if (this.easeOut) {
                    // Gives t(2 − t), so t = 0.5 maps to 0.75: fast early, slow near the end.
                    common_delta = common_delta * (common_delta - 2) * -1;
                }

                final float xRange = this.xRange;
    
                if (xRange != 0) {
                    x += xRange * common_delta;
                }

                final float yRange = this.yRange;
                
                if (yRange != 0) {
                    y += yRange * common_delta;
                }
            }
        } else if (effectiveDelta > duration) {
            x = this.endX;
            y = this.endY;
        }

        float[] output = this.output;
        
        output[0] = x;
        output[1] = y;
        // Output is left, top, right, bottom, with the inherited width and height added to the
        // position.
        output[2] = width + x;
        output[3] = height + y;
        
        setActive(!isFinished());
        

        return output;
    }
    
    /**
     * Needs at least one point; a single point only sets start and end and keeps any earlier
     * segments.
     */
    public final void buildSegments(float[][] values) {
        
        this.startX = values[0][0];
        this.startY = values[0][1];
        this.endX = values[values.length - 1][0];
        this.endY = values[values.length - 1][1];
        
        // Segments:
        Point o;
        Point i;

        if (values.length > 1) {
            this.segments = new Segment[values.length - 1];
            for (int s = 0; s < this.segments.length; s++) {
                this.segments[s] = new Segment();
                o = new Point(values[s][0], values[s][1]);
                i = new Point(values[s+1][0], values[s+1][1]);
                this.segments[s].start = o;
                this.segments[s].end = i;
                
                this.segments[s].dx = i.x - o.x;
                this.segments[s].dy = i.y - o.y;
            }
            
            float pathLength = 0;
            
            // Compute the whole path length:
            for (Segment seg : this.segments) {
                pathLength += seg.length();
            }
            
            int s = 0;
            Segment actualSegment;
            Segment previousSegment = null;
            
            // For each segment, we will compute its durations and offsets accordingly.
            for (;s < this.segments.length; s++) {
                actualSegment = this.segments[s];
                
                // Lengths 3 and 1 with totalDuration 1000 give 750 and 250; the long cast
                // truncates, so the windows can end slightly before totalDuration.
                actualSegment.scaledDuration = (long) ((actualSegment.length() / pathLength) * this.totalDuration);
                
                // Windows are contiguous: each starts where the previous one ended.
                actualSegment.startOffset = previousSegment == null ? 0 : previousSegment.endOffset;
                actualSegment.endOffset = actualSegment.startOffset + actualSegment.scaledDuration;
                
                previousSegment = actualSegment;
            } // for
        } // if
    }

    /**
     * The four getters report the output written by the most recent computeBounds call.
     */
    @Override
    public final float getTop() {
        return output[1];
    }

    @Override
    public final float getLeft() {
        return output[0];
    }

    @Override
    public final float getRight() {
        return output[2];
    }

    @Override
    public final float getBottom() {
        return output[3];
    }
}
