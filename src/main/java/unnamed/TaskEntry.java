package unnamed;

import java.util.ArrayList;

/**
 * Mutable state for one parser entry; only the item, its order and the persistent flag are set at
 * construction.
 */
public final class TaskEntry {

  public ParserNode item;
  public int retryCount;

  public ParserNode head;
  public ParserNode tail;

  /**
   * Weight starts at zero and the other fields keep Java defaults until set.
   */
  public float weight = 0f;
  public boolean locked;
  public ParserNode current;
  public boolean selected;
  public boolean enabled;
  public boolean paused;
  public int order;
  public ArrayList<ParserNode> pending;

  public int priority;
  public boolean persistent;

  public ParserNode firstItem;
  public ParserNode lastItem;
  public ParserNode nextItem;

  public TaskEntry(ParserNode activeElement, int elementNumber, boolean persistentFlag) {
    item = activeElement;
    order = elementNumber;
    persistent = persistentFlag;
  }
}
