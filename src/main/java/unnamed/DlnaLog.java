/*
 * Tagged logger for DLNA messages. getTag builds the tag from the "DLNA_" prefix and the
 * instance's tag. The static error and warn helpers send a message through LogDispatcher.source at
 * levels 40 and 30 with no throwable.
 */
package unnamed;

import java.util.Objects;

public final class DlnaLog {

  public static final DlnaLogFactory FACTORY =
      new DlnaLogFactory();

  public final String tag;

  public DlnaLog(String tag) {
    this.tag = tag;
  }

  public static final class DlnaLogFactory {

    public final DlnaLog create(String tag) {
      return new DlnaLog(tag);
    }
  }

  /**
   * The tag is rebuilt on every call rather than stored.
   */
  public final String getTag() {
    return MiscHelpers.appendPair(FragmentVisibilityUtils.startBuilder("DLNA_"), tag, "");
  }

  public static void error(DlnaLog instance, CharSequence message) {
    Objects.requireNonNull(instance);
    // A null message fails here, before anything reaches the dispatcher.
    CommonUtils.checkParameter(message, "message");

    LogDispatcher.source.log(
        40,
        instance.getTag(),
        message, (Throwable) null);
  }

  public static void warn(DlnaLog instance, CharSequence message) {
    Objects.requireNonNull(instance);
    CommonUtils.checkParameter(message, "message");

    LogDispatcher.source.log(
        30,
        instance.getTag(),
        message, (Throwable) null);
  }
}
