/*
 * A Node that is also a NodeGroup, with a four-slot Node array; release does nothing.
 */
package unnamed;

public class ParserHolder extends Node implements NodeGroup {
    public Node[] parser = new Node[4];
    public int render = 0;

    @Override
    public void release() {

    }

}
