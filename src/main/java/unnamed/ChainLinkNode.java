/*
 * Places a guideline widget inside a dependency graph of nodes. connect links the guideline's node
 * to its parent's start or end node on one axis, using horizontalRun when orientation is 1 and
 * path otherwise, with an offset. It then makes the widget's own start and end nodes depend on
 * that node. applyScale resolves a percentage position from the first dependency, so connect must
 * run before it. assignOutput copies the resolved value back to the widget.
 */
package unnamed;

public final class ChainLinkNode extends ChainNode
{
    /**
     * Both of the widget's runs are prepared up front and the orientation is read from the
     * guideline, so the first node must be a GuidelineWidget.
     */
    public ChainLinkNode(final ParserNode first) {
        super(first);
        first.horizontalRun.prepare();
        first.path.prepare();
        this.orientation = ((GuidelineWidget) first).orientation;
    }
    
    @Override
    public final void applyScale(final DependencyListener dependencyListener) {
        // Scaling runs only once the node is flagged resolved and not yet done. It multiplies the
        // first dependency's value by the percent and rounds half up: 0.5 + 400 * 0.25 = 100.5
        // truncates to 100.
        if (!this.node.resolved) {
            return;
        }
        if (this.node.done) {
            return;
        }
        final DependencyNode node = (DependencyNode) this.node.dependencies.get(0);
        final GuidelineWidget guideline = (GuidelineWidget) this.parserNode;
        this.node.resolve((int)(0.5f + node.resolvedValue * guideline.percent));
    }
    
    @Override
    public final boolean canSkip() {
        return false;
    }
    
    @Override
    public final void connect() {
        final GuidelineWidget guideline = (GuidelineWidget) this.parserNode;
        final int guideBegin = guideline.guideBegin;
        final int guideEnd = guideline.guideEnd;
        ChainNode run;
        if (guideline.orientation == 1) {
            if (guideBegin != -1) {
                this.node.dependencies.add(this.parserNode.parent.horizontalRun.node);
                this.parserNode.parent.horizontalRun.node.listeners.add(this.node);
                this.node.offset = guideBegin;
            }
            else if (guideEnd != -1) {
                this.node.dependencies.add(this.parserNode.parent.horizontalRun.endNode);
                this.parserNode.parent.horizontalRun.endNode.listeners.add(this.node);
                // An end distance becomes a negative offset from the parent's end node, so a
                // guideEnd of 20 sits 20 before that end.
                this.node.offset = -guideEnd;
            }
            else {
                // With neither begin nor end set, the node is flagged and follows the parent's end
                // node with no offset. That end node then becomes the value applyScale scales.
                this.node.anomaly = true;
                this.node.dependencies.add(this.parserNode.parent.horizontalRun.endNode);
                this.parserNode.parent.horizontalRun.endNode.listeners.add(this.node);
            }
            this.add(this.parserNode.horizontalRun.node);
            run = this.parserNode.horizontalRun;
        }
        else {
            if (guideBegin != -1) {
                this.node.dependencies.add(this.parserNode.parent.path.node);
                this.parserNode.parent.path.node.listeners.add(this.node);
                this.node.offset = guideBegin;
            }
            else if (guideEnd != -1) {
                this.node.dependencies.add(this.parserNode.parent.path.endNode);
                this.parserNode.parent.path.endNode.listeners.add(this.node);
                this.node.offset = -guideEnd;
            }
            else {
                this.node.anomaly = true;
                this.node.dependencies.add(this.parserNode.parent.path.endNode);
                this.parserNode.parent.path.endNode.listeners.add(this.node);
            }
            this.add(this.parserNode.path.node);
            run = this.parserNode.path;
        }
        // Whichever axis was chosen, the widget's end node also depends on the guideline's node.
        this.add(run.endNode);
    }
    
    @Override
    public final void assignOutput() {
        if (((GuidelineWidget)this.parserNode).orientation == 1) {
            this.parserNode.defaultValue = this.node.resolvedValue;
        }
        else {
            this.parserNode.extendedValue = this.node.resolvedValue;
        }
    }
    
    @Override
    public final void prepare() {
        this.node.reset();
    }
    
    // Links the given node so that it depends on this run's node
    public final void add(final DependencyNode target) {
        this.node.listeners.add(target);
        target.dependencies.add(this.node);
    }
}
