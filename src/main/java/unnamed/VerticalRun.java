/*
 * Resolves a node's vertical placement as a graph of dependency nodes: start, end, a middle edge
 * and a dimension. updateState runs first and wires these nodes to anchor targets, to a nested
 * node's chain or to a paired chain. It uses fixed offsets when the height is already known and
 * dimension-based links when it is not. layout then fills in values as dependencies resolve: it
 * derives the height from a weight or ratio, stretches or caps it between resolved ends, or places
 * start by bias. applyResult copies the resolved start into the node's extent, and reset and
 * resetFlags clear state between passes.
 */
package unnamed;

import java.util.ArrayList;

public final class VerticalRun extends ChainNode {
    /**
     * Owned by this run like start and end; placed relative to start by middleOffset or by
     * pendingRun.
     */
    public DependencyNode middleEdge;
    /**
     * Stays null unless updateState finds hasMiddleEdge while the height is still unresolved. It
     * is then used as the size link that places middleEdge from start.
     */
    public ReaderWrapper pendingRun;

    public VerticalRun(ParserNode parserNode) {
        super(parserNode);
        DependencyNode dependencyNode = new DependencyNode(this);
        this.middleEdge = dependencyNode;
        this.pendingRun = null;
        this.start.mode = 6;
        this.end.mode = 7;
        dependencyNode.mode = 8;
        this.direction = 1;
    }

    @Override
    public final String toString() {
        return FragmentVisibilityUtils.startBuilder("VerticalRun ").append(this.parserNode.debugName).toString();
    }

    @Override
    public final void reset() {
        // Full reset between passes: drops cachedResult and calls reset on every node, including
        // dimension.
        this.cachedResult = null;
        this.start.reset();
        this.end.reset();
        this.middleEdge.reset();
        this.dimension.reset();
        this.finished = false;
    }

    @Override
    public final boolean isPending() {
        // With orientation 3 the run is pending only when the node's kind is 0; with any other
        // orientation it is always pending.
        if (this.orientation == 3) {
            return this.parserNode.kind == 0;
        }
        return true;
    }

    @Override
    public final void updateState() {
        ParserNode parserNode = this.parserNode;
        // A measured node's height becomes the dimension at once, so the measured branch below can
        // use fixed offsets instead of dimension links.
        if (parserNode.measured) {
            this.dimension.resolve(parserNode.getHeight());
        }
        if (!this.dimension.done) {
            ParserNode parserNode2 = this.parserNode;
            // Orientation is reread from behaviors[1] only while the height is unknown; once the
            // dimension is done, the earlier orientation is kept.
            this.orientation = parserNode2.behaviors[1];
            if (parserNode2.hasMiddleEdge) {
                // This is the only place pendingRun is created, so it exists only when the height
                // was unresolved at this point.
                this.pendingRun = new ReaderWrapper(this);
            }
            int orientation = this.orientation;
            if (orientation != 3) {
                if (orientation == 4) {
                    ParserNode nested = this.parserNode.nested;
                    if (nested != null && nested.behaviors[1] == 1) {
                        // The height fills the nested node minus both margins, e.g. nested height
                        // 500 with margins 10 and 20 gives 470. Start and end then follow the
                        // nested chain's ends, moved inward by those margins.
                        int i = nested.getHeight() - this.parserNode.startAnchor.getMargin() - this.parserNode.endAnchor.getMargin();
                        addTarget(this.start, nested.nestedChain.start, this.parserNode.startAnchor.getMargin());
                        addTarget(this.end, nested.nestedChain.end, -this.parserNode.endAnchor.getMargin());
                        this.dimension.resolve(i);
                        // Returns early, so neither the measured branch nor the dependency wiring
                        // below runs for this case.
                        return;
                    }
                }
                if (orientation == 1) {
                    // Orientation 1 takes the node's own height, even when the node was not
                    // measured.
                    this.dimension.resolve(this.parserNode.getHeight());
                }
            }
        } else if (this.orientation == 4) {
            ParserNode parserNode2 = this.parserNode;
            ParserNode nested = parserNode2.nested;
            if (nested != null && nested.behaviors[1] == 1) {
                addTarget(this.start, nested.nestedChain.start, parserNode2.startAnchor.getMargin());
                addTarget(this.end, nested.nestedChain.end, -this.parserNode.endAnchor.getMargin());
                return;
            }
        }
        DependencyNode dimensionNode = this.dimension;
        boolean done = dimensionNode.done;
        // Measured with a known height: every path inside this block returns. The dependency
        // wiring further down therefore runs only for unmeasured nodes or unresolved heights.
        if (done) {
            ParserNode parserNode2 = this.parserNode;
            if (parserNode2.measured) {
                Anchor[] anchors = parserNode2.anchors;
                ParserNode parserNode3;
                if (anchors[2].target != null && anchors[3].target != null) {
                    // A flipped node stores its margins as offsets only and adds no links.
                    if (parserNode2.isFlipped()) {
                        this.start.offset = this.parserNode.anchors[2].getMargin();
                        this.end.offset = -this.parserNode.anchors[3].getMargin();
                    } else {
                        DependencyNode dependencyNode = getTargetNode(this.parserNode.anchors[2]);
                        if (dependencyNode != null) {
                            addTarget(this.start, dependencyNode, this.parserNode.anchors[2].getMargin());
                        }
                        DependencyNode dependencyNode2 = getTargetNode(this.parserNode.anchors[3]);
                        if (dependencyNode2 != null) {
                            addTarget(this.end, dependencyNode2, -this.parserNode.anchors[3].getMargin());
                        }
                        // Both ends are marked linked even when a target node came back null.
                        this.start.linked = true;
                        this.end.linked = true;
                    }
                    parserNode3 = this.parserNode;
                    if (!parserNode3.hasMiddleEdge) {
                        return;
                    }
                } else if (anchors[2].target != null) {
                    DependencyNode dependencyNode = getTargetNode(anchors[2]);
                    if (dependencyNode == null) {
                        return;
                    }
                    addTarget(this.start, dependencyNode, this.parserNode.anchors[2].getMargin());
                    // End is linked to start with the height as offset, e.g. target 100, margin 8
                    // and height 40 put start at 108 and end at 148 once resolved.
                    addTarget(this.end, this.start, this.dimension.resolvedValue);
                    parserNode3 = this.parserNode;
                    if (!parserNode3.hasMiddleEdge) {
                        return;
                    }
                } else if (anchors[3].target != null) {
                    DependencyNode dependencyNode = getTargetNode(anchors[3]);
                    if (dependencyNode != null) {
                        addTarget(this.end, dependencyNode, -this.parserNode.anchors[3].getMargin());
                        // Mirror of the start-only case: start is linked one height above end.
                        addTarget(this.start, this.end, -this.dimension.resolvedValue);
                    }
                    parserNode3 = this.parserNode;
                    if (!parserNode3.hasMiddleEdge) {
                        return;
                    }
                } else {
                    if (anchors[4].target != null) {
                        DependencyNode dependencyNode = getTargetNode(anchors[4]);
                        if (dependencyNode != null) {
                            // Centered on the anchor's target through the middle edge: start sits
                            // middleOffset above it, and end one height below start. This branch
                            // returns without the final middle link.
                            addTarget(this.middleEdge, dependencyNode, 0);
                            addTarget(this.start, this.middleEdge, -this.parserNode.middleOffset);
                            addTarget(this.end, this.start, this.dimension.resolvedValue);
                        }
                        return;
                    }
                    // With no anchors connected, only a non-helper node that has a nested node and
                    // no connected CENTER anchor is placed, at getY() from the nested chain's
                    // start.
                    if (parserNode2 instanceof HelperNode || parserNode2.nested == null || parserNode2.getAnchor(Anchor.Type.CENTER).target != null) {
                        return;
                    }
                    ParserNode parserNode4 = this.parserNode;
                    DependencyNode nestedStart = parserNode4.nested.nestedChain.start;
                    addTarget(this.start, nestedStart, parserNode4.getY());
                    addTarget(this.end, this.start, this.dimension.resolvedValue);
                    parserNode3 = this.parserNode;
                    if (!parserNode3.hasMiddleEdge) {
                        return;
                    }
                }
                // Shared tail for the measured branches that did not return: middleEdge sits
                // middleOffset below start.
                addTarget(this.middleEdge, this.start, parserNode3.middleOffset);
                return;
            }
        }
        l1:
        {
            // An unknown height with orientation 3 borrows its size. Kind 2 depends on the nested
            // chain's dimension; kind 3 depends on the paired chain's dimension unless the node is
            // flipped or its state is 3. Cases that match neither leave both paths here skipped.
            if (!done && this.orientation == 3) {
                ParserNode parserNode2 = this.parserNode;
                int kind = parserNode2.kind;
                ArrayList dependents;
                if (kind != 2) {
                    if (kind != 3 || parserNode2.isFlipped()) {
                        break l1;
                    }
                    ParserNode parserNode3 = this.parserNode;
                    if (parserNode3.state == 3) {
                        break l1;
                    }
                    DependencyNode chainDimension = parserNode3.chain.dimension;
                    this.dimension.dependencies.add(chainDimension);
                    dependents = chainDimension.dependents;
                } else {
                    ParserNode nested = parserNode2.nested;
                    if (nested == null) {
                        break l1;
                    }
                    DependencyNode nestedDimension = nested.nestedChain.dimension;
                    dimensionNode.dependencies.add(nestedDimension);
                    dependents = nestedDimension.dependents;
                }
                // The link goes both ways, and start and end become dependents of the dimension so
                // they update when the height resolves.
                dependents.add(this.dimension);
                DependencyNode dimensionNode2 = this.dimension;
                dimensionNode2.linked = true;
                dimensionNode2.dependents.add(this.start);
                this.dimension.dependents.add(this.end);
            } else {
                // A known height, or any orientation other than 3, instead calls addDependency on
                // the dimension with this run.
                dimensionNode.addDependency(this);
            }
        }
        ParserNode parserNode2 = this.parserNode;
        Anchor[] anchors = parserNode2.anchors;
        l2:
        {
            DependencyNode node;
            DependencyNode targetNode;
            ConstantNode targetDimension;
            l3:
            {
                l4:
                {
                    // This second wiring pass uses addDimensionTarget, so end and middle follow
                    // start by the dimension node or pendingRun rather than by a fixed number,
                    // because the height may still be unresolved; the sign 1 or -1 picks the
                    // direction.
                    if (anchors[2].target == null || anchors[3].target == null) {
                        ChainNode chain;
                        if (anchors[2].target != null) {
                            DependencyNode dependencyNode = getTargetNode(anchors[2]);
                            if (dependencyNode == null) {
                                break l2;
                            }
                            addTarget(this.start, dependencyNode, this.parserNode.anchors[2].getMargin());
                            addDimensionTarget(this.end, this.start, 1, this.dimension);
                            if (this.parserNode.hasMiddleEdge) {
                                addDimensionTarget(this.middleEdge, this.start, 1, this.pendingRun);
                            }
                            // Only with orientation 3, a positive ratio and a paired chain also in
                            // orientation 3 does the shared step after both branches tie the two
                            // dimensions together.
                            if (this.orientation != 3) {
                                break l2;
                            }
                            ParserNode parserNode3 = this.parserNode;
                            if (!(parserNode3.ratio > 0.0F)) {
                                break l2;
                            }
                            chain = parserNode3.chain;
                            if (chain.orientation != 3) {
                                break l2;
                            }
                        } else {
                            if (anchors[3].target != null) {
                                DependencyNode dependencyNode = getTargetNode(anchors[3]);
                                if (dependencyNode != null) {
                                    addTarget(this.end, dependencyNode, -this.parserNode.anchors[3].getMargin());
                                    // Start is linked one dimension above end; with a middle edge,
                                    // control jumps to the shared step that places middleEdge from
                                    // start by pendingRun.
                                    addDimensionTarget(this.start, this.end, -1, this.dimension);
                                    if (this.parserNode.hasMiddleEdge) {
                                        break l4;
                                    }
                                }
                                // A null target leaves all three edges unwired.
                                break l2;
                            }
                            if (anchors[4].target != null) {
                                DependencyNode dependencyNode = getTargetNode(anchors[4]);
                                if (dependencyNode != null) {
                                    addTarget(this.middleEdge, dependencyNode, 0);
                                    // Start sits one pendingRun above the middle edge, and the
                                    // shared step then links end one dimension below start.
                                    addDimensionTarget(this.start, this.middleEdge, -1, this.pendingRun);
                                    node = this.end;
                                    targetNode = this.start;
                                    targetDimension = this.dimension;
                                    break l3;
                                }
                                break l2;
                            }
                            // Helper nodes and nodes without a nested node get no links here.
                            if (parserNode2 instanceof HelperNode) {
                                break l2;
                            }
                            ParserNode nested = parserNode2.nested;
                            if (nested == null) {
                                break l2;
                            }
                            DependencyNode nestedStart = nested.nestedChain.start;
                            // Same placement as the start-anchor case, but offset from the nested
                            // chain's start by getY().
                            addTarget(this.start, nestedStart, parserNode2.getY());
                            addDimensionTarget(this.end, this.start, 1, this.dimension);
                            if (this.parserNode.hasMiddleEdge) {
                                addDimensionTarget(this.middleEdge, this.start, 1, this.pendingRun);
                            }
                            if (this.orientation != 3) {
                                break l2;
                            }
                            ParserNode parserNode3 = this.parserNode;
                            if (!(parserNode3.ratio > 0.0F)) {
                                break l2;
                            }
                            chain = parserNode3.chain;
                            if (chain.orientation != 3) {
                                break l2;
                            }
                        }
                        chain.dimension.dependents.add(this.dimension);
                        this.dimension.dependencies.add(this.parserNode.chain.dimension);
                        // The two dimensions are linked both ways, and this run becomes the
                        // dimension's delegate.
                        this.dimension.delegate = this;
                        break l2;
                    }
                    // Both anchors are connected. A flipped node gets offsets only. Otherwise each
                    // non-null target node from getTargetNode gets this run as a dependency.
                    if (parserNode2.isFlipped()) {
                        this.start.offset = this.parserNode.anchors[2].getMargin();
                        this.end.offset = -this.parserNode.anchors[3].getMargin();
                    } else {
                        DependencyNode dependencyNode = getTargetNode(this.parserNode.anchors[2]);
                        DependencyNode dependencyNode2 = getTargetNode(this.parserNode.anchors[3]);
                        if (dependencyNode != null) {
                            dependencyNode.addDependency(this);
                        }
                        if (dependencyNode2 != null) {
                            dependencyNode2.addDependency(this);
                        }
                        this.finalVisibility = 4;
                    }
                    if (!this.parserNode.hasMiddleEdge) {
                        break l2;
                    }
                }
                node = this.middleEdge;
                targetNode = this.start;
                targetDimension = this.pendingRun;
            }
            // Shared step: node follows targetNode by one targetDimension.
            addDimensionTarget(node, targetNode, 1, targetDimension);
        }
        // A dimension left without dependencies is marked resolved; layout's weight and ratio step
        // only runs on a resolved dimension that is not yet done.
        if (this.dimension.dependencies.size() == 0) {
            this.dimension.resolved = true;
        }
    }

    /**
     * Unlike reset, this keeps cachedResult and does not call reset on the dimension. It only
     * forces done to false there, while the three edges are both reset and cleared.
     */
    public final void resetFlags() {
        this.finished = false;
        this.start.reset();
        this.start.done = false;
        this.end.reset();
        this.end.done = false;
        this.middleEdge.reset();
        this.middleEdge.done = false;
        this.dimension.done = false;
    }

    @Override
    public final void layout(DependencyListener dependencyListener) {
        int i3;
        DependencyNode dependencyNode5;
        // When finalVisibility maps to ordinal 3, the start and end anchors are connected directly
        // and no value is computed here.
        boolean z = StateOrdinals.ordinal(this.finalVisibility) == 3;
        ParserNode parserNode = this.parserNode;
        if (z) {
            connectAnchors(parserNode.startAnchor, parserNode.endAnchor, 1);
        } else {
            ConstantNode constantNode = this.dimension;
            boolean z2 = constantNode.resolved;
            // Derives an unknown but resolved height for orientation 3, but only from a source
            // whose value is already done.
            if (z2 && !constantNode.done && this.orientation == 3) {
                int i4 = parserNode.kind;
                if (i4 == 2) {
                    ParserNode parserNode2 = parserNode.nested;
                    if (parserNode2 != null && (dependencyNode5 = parserNode2.nestedChain.dimension).done) {
                        // Kind 2 scales the nested chain's height by weight, rounding half up,
                        // e.g. 333 × 0.5 = 166.5 becomes 167.
                        constantNode.resolve((int) ((dependencyNode5.resolvedValue * parserNode.weight) + 0.5f));
                    }
                } else if (i4 == 3) {
                    DependencyNode dependencyNode6 = parserNode.chain.dimension;
                    if (dependencyNode6.done) {
                        // Kind 3 uses the paired chain's height and ratio: dimMode 0 multiplies,
                        // -1 and 1 divide, and any other mode gives 0. With height 200 and ratio
                        // 1.5, mode 0 gives 300 and modes -1 or 1 give 133.
                        int i5 = parserNode.dimMode;
                        if (i5 == -1) {
                            constantNode.resolve((int) ((dependencyNode6.resolvedValue / parserNode.ratio) + 0.5f));
                        } else if (i5 != 0) {
                            i3 = i5 != 1 ? 0 : (int) ((dependencyNode6.resolvedValue / parserNode.ratio) + 0.5f);
                            constantNode.resolve(i3);
                        } else {
                            constantNode.resolve((int) ((dependencyNode6.resolvedValue * parserNode.ratio) + 0.5f));
                        }
                    }
                }
            }
            if (this.start.resolved && this.end.resolved) {
                DependencyNode dependencyNode7 = this.start;
                // Placement is skipped once start, end and dimension are all done.
                if (!dependencyNode7.done || !this.end.done || !constantNode.done) {
                    // Stretch case: each end takes its first dependency's value plus its offset,
                    // and the height is the gap between them, e.g. 100+10 and 400-20 give start
                    // 110, end 380 and height 270. Each edge needs at least one dependency, or
                    // get(0) throws.
                    if (!constantNode.done && this.orientation == 3 && this.parserNode.state == 0 && !parserNode.isFlipped()) {
                        DependencyNode dependencyNode8 = (DependencyNode) this.start.dependencies.get(0);
                        DependencyNode dependencyNode9 = (DependencyNode) this.end.dependencies.get(0);
                        int i6 = dependencyNode8.resolvedValue + this.start.offset;
                        int i7 = dependencyNode9.resolvedValue + this.end.offset;
                        this.start.resolve(i6);
                        this.end.resolve(i7);
                        this.dimension.resolve(i7 - i6);
                        return;
                    }
                    // With chainStyle 1 the height is capped by the room between the ends: room
                    // 250 with value 300 resolves to 250, and room 400 resolves to 300.
                    if (!this.dimension.done && this.orientation == 3 && this.chainStyle == 1 && this.start.dependencies.size() > 0 && this.end.dependencies.size() > 0) {
                        DependencyNode dependencyNode10 = (DependencyNode) this.start.dependencies.get(0);
                        int i8 = (((DependencyNode) this.end.dependencies.get(0)).resolvedValue + this.end.offset) - (dependencyNode10.resolvedValue + this.start.offset);
                        ConstantNode constantNode2 = this.dimension;
                        int i9 = constantNode2.value;
                        if (i8 < i9) {
                            constantNode2.resolve(i8);
                        } else {
                            constantNode2.resolve(i9);
                        }
                    }
                    // Known height: start is placed in the free space by bias, e.g. ends at 100
                    // and 500 after offsets, height 100 and bias 0.3 give start 190 and end 290.
                    if (this.dimension.done && this.start.dependencies.size() > 0 && this.end.dependencies.size() > 0) {
                        DependencyNode dependencyNode11 = (DependencyNode) this.start.dependencies.get(0);
                        DependencyNode dependencyNode12 = (DependencyNode) this.end.dependencies.get(0);
                        int i10 = dependencyNode11.resolvedValue;
                        int i11 = dependencyNode12.resolvedValue;
                        float f = this.parserNode.bias;
                        // Both ends on the same node: center on its raw value, otherwise include the offsets
                        if (dependencyNode11 == dependencyNode12) {
                            f = 0.5f;
                        } else {
                            i10 += this.start.offset;
                            i11 += this.end.offset;
                        }
                        this.start.resolve((int) ((((i11 - i10) - this.dimension.resolvedValue) * f) + (i10 + 0.5f)));
                        this.end.resolve(this.start.resolvedValue + this.dimension.resolvedValue);
                    }
                }
            }
        }
    }

    @Override
    public final void applyResult() {
        // Only a done start is copied to extent; otherwise extent keeps its earlier value.
        DependencyNode dependencyNode = this.start;
        if (dependencyNode.done) {
            this.parserNode.extent = dependencyNode.resolvedValue;
        }
    }
}
