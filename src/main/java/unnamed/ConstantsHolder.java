/*
 * Static defaults: a string from TaskUtils.stringFor(0), and RatingCreator.DEFAULT.
 */
package unnamed;

public abstract class ConstantsHolder implements BundleRestorable {

  public static final String defaultValue = TaskUtils.stringFor(0);
  public static final RatingCreator defaultOrigin = RatingCreator.DEFAULT;
}
