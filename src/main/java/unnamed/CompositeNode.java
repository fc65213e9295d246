/*
 * Constraint widget that owns a list of child widgets and passes resets of solver variables on to
 * each of them.
 */
package unnamed;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class CompositeNode extends ConstraintWidget {

    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    /**
     * Recurses only into children that are themselves CompositeNode and skips the rest, so the
     * walk reaches every nested composite but acts on nothing else.
     */
    public void traverse() {
        if (children == null) return;

        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget node = children.get(i);
            if (node instanceof CompositeNode) {
                ((CompositeNode) node).traverse();
            }
        }
    }

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    @Override
    public final void resetSolverVariables(Cache holder) {
        // The widget's own variables are reset first, then every child's, all against the same
        // holder.
        super.resetSolverVariables(holder);

        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget node = children.get(i);
            node.resetSolverVariables(holder);
        }
    }
}
