/*
 * Computes how far positions can reach from an anchor through a graph of anchor points owned by
 * chain nodes, taking the farthest (findMaxOffset) or nearest (findMinOffset) result. Both methods
 * recurse into listening anchors of other nodes, shifting the position by that anchor's offset.
 * They also cross the owner's extent: start to end for the maximum, end to start for the minimum.
 * The root and nodes fields are not read by either method. TerminalNode owners end the recursion.
 */
package unnamed;

import java.util.ArrayList;

public final class PathOffsetCalculator {
   public ChainNode root = null;
   public ArrayList<ChainNode> nodes = new ArrayList<>();

   public PathOffsetCalculator(ChainNode chainNode) {
      this.root = chainNode;
   }

   public final long findMaxOffset(AnchorPoint node, long position) {
      ChainNode owner = node.graph;
      // terminal nodes stop the traversal
      if(owner instanceof TerminalNode) {
         return position;
      }
      int nodeCount = node.listeners.size();
      long maxOffset = position;

      for(int nodeIndex = 0; nodeIndex < nodeCount; ++nodeIndex) {
         Dependent listener = (Dependent)node.listeners.get(nodeIndex);
         if(listener instanceof AnchorPoint) {
            AnchorPoint dependencyNode = (AnchorPoint)listener;
            // Listeners in the same owner are skipped; only anchors of other nodes are explored.
            if(dependencyNode.graph != owner) {
               maxOffset = Math.max(maxOffset, findMaxOffset(dependencyNode, dependencyNode.offset + position));
            }
         }
      }

      // From the start anchor the position moves forward by the owner's extent. For example,
      // position 10, extent 30 and end offset 5 give a base of 40 and a candidate of 35.
      if(node == owner.startAnchor) {
         long chainOffset = owner.extent();
         AnchorPoint endAnchor = owner.endAnchor;
         long propagatedBase = position + chainOffset;
         maxOffset = Math.max(Math.max(maxOffset, findMaxOffset(endAnchor, propagatedBase)), propagatedBase - owner.endAnchor.offset);
      }

      return maxOffset;
   }

   public final long findMinOffset(AnchorPoint node, long position) {
      ChainNode owner = node.graph;
      // terminal nodes stop the traversal
      if(owner instanceof TerminalNode) {
         return position;
      }
      int nodeCount = node.listeners.size();
      long minOffset = position;

      for(int nodeIndex = 0; nodeIndex < nodeCount; ++nodeIndex) {
         Dependent listener = (Dependent)node.listeners.get(nodeIndex);
         if(listener instanceof AnchorPoint) {
            AnchorPoint dependencyNode = (AnchorPoint)listener;
            if(dependencyNode.graph != owner) {
               minOffset = Math.min(minOffset, findMinOffset(dependencyNode, dependencyNode.offset + position));
            }
         }
      }

      // Mirror of the maximum case: from the end anchor the position moves back by the extent and
      // the start anchor's offset is subtracted.
      if(node == owner.endAnchor) {
         long chainOffset = owner.extent();
         AnchorPoint startAnchor = owner.startAnchor;
         long offsetBase = position - chainOffset;
         minOffset = Math.min(Math.min(minOffset, findMinOffset(startAnchor, offsetBase)), offsetBase - owner.startAnchor.offset);
      }

      return minOffset;
   }
}
