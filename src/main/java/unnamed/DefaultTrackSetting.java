/*
 * An exception type with a priority: the message-only constructor marks it default, and the other
 * stores a priority.
 */
package unnamed;

public class DefaultTrackSetting extends CauseException {
  public boolean isDefault;
  public int priority;

  public DefaultTrackSetting(String msg, int priority) {
    super(msg);
    this.priority = priority;
    this.isDefault = false;
  }

  public DefaultTrackSetting(String msg) {
    super(msg);
    this.isDefault = true;
  }
}
