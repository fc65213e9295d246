package unnamed;

public abstract class ConstantsHolder implements ContentSource {

  /**
   * Shared defaults for content sources.
   */
  public static final String defaultValue = TaskUtils.stringFor(0);
  public static final OriginType defaultOrigin = OriginType.DEFAULT;
}
