/*
 * Keeps a singly linked chain through its first and last entries: append sets head only when
 * empty, links the old tail's next to the new node, then makes it the tail.
 */
package unnamed;

public final class LinkedTaskChain {
  public Object head;
  public Task tail;

  public LinkedTaskChain() {
  }

  public LinkedTaskChain(ProgressTask pb, Task chainTask) {
    NullChecks.checkNotNullParameter(pb, "pb");
    NullChecks.checkNotNullParameter(chainTask, "chainTask");
    this.head = pb;
    this.tail = chainTask;
  }

  public final void append(Node node) {
    if (((Node) this.head) == null) {
      this.head = node;
    }

    Node node2 = (Node) this.tail;
    if (node2 != null) {
      node2.next = node;
    }

    this.tail = node;
  }
}
