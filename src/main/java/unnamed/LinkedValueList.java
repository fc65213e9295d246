/*
 * Keeps values in a singly linked chain of nodes that starts at a sentinel node, with tail
 * pointing at the last node, initially the sentinel itself. toString prints the name followed by
 * the values in braces, separated by commas, skipping the sentinel.
 */
package unnamed;

import java.util.Arrays;

public final class LinkedValueList {
    public final String name;
    public final Node sentinel;
    public Node tail;

    public LinkedValueList(String str) {
        Node node = new Node();
        this.sentinel = node;
        this.tail = node;
        this.name = str;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append(this.name);
        sb.append('{');
        Node node = this.sentinel.next;
        String str = "";
        while (node != null) {
            Object obj = node.value;
            sb.append(str);
            if (obj == null || !obj.getClass().isArray()) {
                sb.append(obj);
            } else {
                // Wrapping the array in a one-element array lets deepToString print nested
                // contents, then the outer brackets are cut off. Example: an int array of 1 and 2
                // gives [[1, 2]] and prints [1, 2]; null prints null, and a list with no values
                // prints name{}.
                String deepToString = Arrays.deepToString(new Object[]{obj});
                sb.append((CharSequence) deepToString, 1, deepToString.length() - 1);
            }
            node = node.next;
            str = ", ";
        }
        sb.append('}');
        return sb.toString();
    }

    public static class Node {
        public Node next;
        public Object value;
    }
}
