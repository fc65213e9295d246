package unnamed;

import java.util.ArrayList;

public class CompositeNode extends ParserNode {

    public ArrayList<ParserNode> children = new ArrayList<>();

    public void traverse() {
        if (children == null) return;

        int count = children.size();
        for (int i = 0; i < count; i++) {
            ParserNode node = children.get(i);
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
    public final void apply(TypedHolder holder) {
        super.apply(holder);

        int count = children.size();
        for (int i = 0; i < count; i++) {
            ParserNode node = children.get(i);
            node.apply(holder);
        }
    }
}
