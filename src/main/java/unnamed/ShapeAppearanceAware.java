package unnamed;

/**
 * Views that implement this interface can handle {@link ShapeAppearanceModel} objects.
 */
public interface ShapeAppearanceAware {

  /**
   * Sets the shape appearance model for this view
   *
   * @param shapeAppearanceModel the {@link ShapeAppearanceModel} to set to this view.
   */
  void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
