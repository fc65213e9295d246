/*
 * Measures child nodes. measureChild loads behaviours and dimensions into one reused Measure
 * object and passes it to a measurer taken lazily from the parent. It then copies the width,
 * height and baseline the measurer reports onto the node.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public class LayoutMeasurer extends ParserHolder {
    public int paddingTop = 0;
    public int paddingBottom = 0;
    public int paddingLeft = 0;
    public int paddingRight = 0;
    public int paddingStart = 0;
    public int paddingEnd = 0;
    public boolean needsCallFromSolver = false;
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    public MeasureHelper.Measure measure = new MeasureHelper.Measure();
    public MeasureHelper.Measurer measurer = null;

    /**
     * Empty hook; subclasses can override it because it is not final.
     */
    public void measureLayout(int widthMode, int widthSize, int heightMode, int heightSize) {
    }

    public final void measureChild(ParserNode node, int horizontalBehavior, int horizontalDimension, int verticalBehavior, int verticalDimension) {
        // take the measurer from the parent container when none is set yet
        MeasureHelper.Measurer currentMeasurer = this.measurer;
        // Runs at most once: a measurer already set is kept; otherwise the parent's, cast to
        // LayoutGroup, is cached in this.measurer.
        while (currentMeasurer == null) {
            ParserNode parentNode = this.parent;
            if (parentNode == null) {
                break;
            }
            currentMeasurer = ((LayoutGroup) parentNode).measurer;
            this.measurer = currentMeasurer;
            break;
        }
        // The shared Measure carries horizontal behaviour in action, vertical behaviour in
        // ACTION_STOP, and the dimensions in ACTION_PREV and ACTION_NEXT. Its outputs must be read
        // before the next call overwrites them.
        MeasureHelper.Measure spec = this.measure;
        spec.action = horizontalBehavior;
        spec.ACTION_STOP = verticalBehavior;
        spec.ACTION_PREV = horizontalDimension;
        spec.ACTION_NEXT = verticalDimension;
        ((ConstraintLayout.if_) currentMeasurer).do__4(node, this.measure);
        node.setWidth(this.measure.ACTION_PLAY);
        node.setHeight(this.measure.ACTION_PAUSE);
        MeasureHelper.Measure result = this.measure;
        node.hasBaseline = result.hasBaseline;
        node.setBaselineDistance(result.baseline);
    }

    @Override
    public final void release() {
        for (int i = 0; i < this.nodeCount; i++) {
            ParserNode node = this.nodes[i];
        }
    }
}
