/*
 * A node in a value-propagation graph. It waits until every dependency is done, then takes its
 * value from its single non-constant dependency plus an offset. resolve then fixes that value and
 * notifies the listeners. done means the node's own value is fixed, while resolved only means all
 * of its dependencies are done. reset clears the links and state so the node can be wired again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class DependencyNode implements DependencyListener {
    /**
     * Holds the nodes this one waits on. onDependencyChanged casts every entry to DependencyNode.
     */
    public ArrayList dependencies = new ArrayList();
    public boolean done;
    public Graph graph;
    public ArrayList listeners = new ArrayList();
    public Graph owner = null;
    public ConstantNode parentNode = null;
    public boolean resolved = false;
    public boolean resolving = false;
    public int resolvedValue;

    /**
     * scale multiplies the parent node's value to give offset. With scale 2 and a parent value of
     * 5, offset is 10, so a target value of 3 resolves this node to 13.
     */
    public int mode = 1;
    public int scale = 1;
    public int offset;

    public DependencyNode(Graph graph) {
        this.graph = graph;
        this.done = false;
    }

    @Override
    public final void onDependencyChanged(DependencyListener dependency) {
        // Nothing happens until every dependency has a value.
        for (DependencyNode node : (ArrayList<DependencyNode>) this.dependencies) {
            if (!node.done) {
                return;
            }
        }
        resolved = true;
        if (this.owner != null) {
            this.owner.onDependencyChanged(this);
        }

        // While resolving is set, computing the value is left to the graph, and this method
        // returns before picking a target.
        if (resolving) {
            graph.onDependencyChanged(this);
            return;
        }

        // Counts the non-constant dependencies. If there are several, target ends up as the last
        // one, but nothing is resolved unless there is exactly one.
        DependencyNode target = null;
        int count = 0;
        for (DependencyNode node : (ArrayList<DependencyNode>) this.dependencies) {
            if (node instanceof ConstantNode) {
                continue;
            }
            count++;
            target = node;
        }

        // A single non-constant dependency determines this node's value.
        if (target != null && count == 1 && target.done) {
            // When a parent node exists, resolution waits for it, and offset is recomputed from
            // its current value on every pass.
            if (parentNode != null) {
                if (!parentNode.done) {
                    return;
                }

                this.offset = this.scale * parentNode.resolvedValue;
            }

            this.resolve(target.resolvedValue + this.offset);
        }

        if (this.owner != null) {
            this.owner.onDependencyChanged(this);
        }
    }

    public final void reset() {
        this.dependencies.clear();
        this.listeners.clear();
        this.done = false;
        this.resolvedValue = 0;
        this.resolved = false;
        this.resolving = false;
    }

    /**
     * A listener added after the node is done is notified straight away, so late registration does
     * not miss the event.
     */
    public final void addListener(DependencyListener listener) {
        this.listeners.add(listener);
        if (this.done) {
            listener.onDependencyChanged(listener);
        }

    }

    /**
     * Only the first value is kept; later calls are ignored until reset clears done. Listeners are
     * notified in the order they were added.
     */
    public void resolve(int value) {
        if (!this.done) {
            this.done = true;
            this.resolvedValue = value;
            Iterator list = this.listeners.iterator();

            while (list.hasNext()) {
                DependencyListener listener = (DependencyListener) list.next();
                listener.onDependencyChanged(listener);
            }

        }
    }

    @Override
    public final String toString() {
        // Reads graph.widget.adapter, so graph must be set before printing.
        return this.graph.widget.adapter + ":" + MiscHelpers.strict(this.mode) + "(" + (this.done ? this.resolvedValue : "unresolved") + ") " + "<t=" + this.dependencies.size() + ":d=" + this.listeners.size() + ">";
    }
}
