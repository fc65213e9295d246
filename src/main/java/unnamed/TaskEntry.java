/*
 * A mutable record of ConstraintWidget references, counters and flags. The constructor sets only
 * item, order and persistent; every other field keeps its Java default (null, 0 or false).
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public final class TaskEntry {

  public ConstraintWidget item;
  public int retryCount;

  public ConstraintWidget head;
  public ConstraintWidget tail;

  public float weight = 0f;
  public boolean locked;
  public ConstraintWidget current;
  public boolean selected;
  public boolean enabled;
  public boolean paused;
  public int order;
  /**
   * Starts null, not as an empty list.
   */
  public ArrayList<ConstraintWidget> pending;

  public int priority;
  public boolean persistent;

  public ConstraintWidget firstItem;
  public ConstraintWidget lastItem;
  public ConstraintWidget nextItem;

  public TaskEntry(ConstraintWidget activeElement, int elementNumber, boolean persistentFlag) {
    item = activeElement;
    order = elementNumber;
    persistent = persistentFlag;
  }
}
