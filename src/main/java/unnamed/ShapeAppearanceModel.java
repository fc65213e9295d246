package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import java.util.Objects;

/**
 * Describes a shape as four corner treatments, four corner sizes and four edges. The fields are
 * public and mutable, and models made from the same builder share these objects.
 */
public final class ShapeAppearanceModel {

  public SenderChecker topLeftCorner;


  public SenderChecker topRightCorner;


  public SenderChecker bottomRightCorner;


  public SenderChecker bottomLeftCorner;

  public BoundsMeasurer topLeftCornerSize;


  public BoundsMeasurer topRightCornerSize;


  public BoundsMeasurer bottomRightCornerSize;


  public BoundsMeasurer bottomLeftCornerSize;


  public PathShape topEdge;


  public PathShape rightEdge;


  public PathShape bottomEdge;


  public PathShape leftEdge;

  /** Constructs a ShapeAppearanceModel that has only default corners and edges. */
  public ShapeAppearanceModel() {
    topLeftCorner = new RoundedCorner();
    topRightCorner = new RoundedCorner();
    bottomRightCorner = new RoundedCorner();
    bottomLeftCorner = new RoundedCorner();
    topLeftCornerSize = new CornerSize(0.0F);
    topRightCornerSize = new CornerSize(0.0F);
    bottomRightCornerSize = new CornerSize(0.0F);
    bottomLeftCornerSize = new CornerSize(0.0F);
    topEdge = new PathShape();
    rightEdge = new PathShape();
    bottomEdge = new PathShape();
    leftEdge = new PathShape();
  }

  /**
   * Copies references only, so the model and the builder share their corner, size and edge
   * objects. Reassigning a builder field afterwards does not change this model.
   */
  public ShapeAppearanceModel(Builder builder) {
    topLeftCorner = builder.topLeftCorner;
    topRightCorner = builder.topRightCorner;
    bottomRightCorner = builder.bottomRightCorner;
    bottomLeftCorner = builder.bottomLeftCorner;
    topLeftCornerSize = builder.topLeftCornerSize;
    topRightCornerSize = builder.topRightCornerSize;
    bottomRightCornerSize = builder.bottomRightCornerSize;
    bottomLeftCornerSize = builder.bottomLeftCornerSize;
    topEdge = builder.topEdge;
    rightEdge = builder.rightEdge;
    bottomEdge = builder.bottomEdge;
    leftEdge = builder.leftEdge;
  }

  /**
   * Parses a {@link ShapeAppearanceModel.Builder} from the given styles and attributes and returns
   * it.
   *
   * @param context A {@link Context} to load resources from.
   * @param attrs An {@link AttributeSet} to load custom attributes from.
   * @param defStyleAttr Attribute resource ID to get default style from.
   * @param defStyleRes Style resource ID to get default style from.
   */
  public static Builder createFromAttributes(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int shapeAppearanceResId = 0;
    int shapeAppearanceOverlayResId = 0;

    // This is just used as the default if no shape attribute is set.
    BoundsMeasurer cornerSize = new CornerSize(0);

    // Fetch shape styles from attributes
    TypedArray a =
        context.obtainStyledAttributes(
            attrs, FileUtils.shapeAppearanceAttrs, defStyleAttr, defStyleRes);

    // Index 0 holds the base shape appearance style and index 1 the overlay. A value of 0 means
    // the attribute is absent.
    shapeAppearanceResId = a.getResourceId(0, 0);
    shapeAppearanceOverlayResId = a.getResourceId(1, 0);
    // Recycled here, before createFromStyle opens its own TypedArray.
    a.recycle();

    return createFromStyle(context, shapeAppearanceResId, shapeAppearanceOverlayResId, cornerSize);
  }

  /**
   * Parses a {@link ShapeAppearanceModel.Builder} from the given styles and returns it, using a
   * default corner size if one is not defined by the styles.
   *
   * @param context A {@link Context} to load resources from.
   * @param shapeAppearanceResId The style resource id to inflate attributes from.
   * @param shapeAppearanceOverlayResId The style resource id to overlay on top of the original.
   *     Pass in 0 if you have no overlay to apply.
   * @param defaultCornerSize The corner size to use if one is not defined in either style.
   */
  public static Builder createFromStyle(
      Context context,
      int shapeAppearanceResId,
      int shapeAppearanceOverlayResId,
      BoundsMeasurer defaultCornerSize) {
    // The overlay theme wraps the base theme, so any attribute the overlay sets wins over the base
    // style.
    Context styledContext =
        new ContextThemeWrapper(context, shapeAppearanceResId);
    if (shapeAppearanceOverlayResId != 0) {
      styledContext = new ContextThemeWrapper(styledContext, shapeAppearanceOverlayResId);
    }

    TypedArray a = styledContext.obtainStyledAttributes(FileUtils.handler);
    try {
      // Each corner type falls back to the shared type at index 0, which itself defaults to 0. The
      // indices are not in corner order: 3 is top left, 4 top right, 2 bottom right and 1 bottom
      // left.
      int cornerType = a.getInt(0, 0);
      int topLeftType = a.getInt(3, cornerType);
      int topRightType = a.getInt(4, cornerType);
      int bottomRightType = a.getInt(2, cornerType);
      int bottomLeftType = a.getInt(1, cornerType);

      // Sizes resolve per corner first, then fall back to the shared size at index 5, then to
      // defaultCornerSize. For example, setting only index 5 to 8dp gives all four corners 8dp.
      BoundsMeasurer cornerSize = readCornerSize(a, 5, defaultCornerSize);
      BoundsMeasurer topLeftCornerSize = readCornerSize(a, 8, cornerSize);
      BoundsMeasurer topRightCornerSize = readCornerSize(a, 9, cornerSize);
      BoundsMeasurer bottomRightCornerSize = readCornerSize(a, 7, cornerSize);
      BoundsMeasurer bottomLeftCornerSize = readCornerSize(a, 6, cornerSize);

      Builder builder = new Builder();
      builder.topLeftCorner = Assertions.createCornerTreatment(topLeftType);
      Builder.validateCornerTreatment(builder.topLeftCorner);
      builder.topLeftCornerSize = topLeftCornerSize;
      builder.topRightCorner = Assertions.createCornerTreatment(topRightType);
      Builder.validateCornerTreatment(builder.topRightCorner);
      builder.topRightCornerSize = topRightCornerSize;
      builder.bottomRightCorner = Assertions.createCornerTreatment(bottomRightType);
      Builder.validateCornerTreatment(builder.bottomRightCorner);
      builder.bottomRightCornerSize = bottomRightCornerSize;
      builder.bottomLeftCorner = Assertions.createCornerTreatment(bottomLeftType);
      Builder.validateCornerTreatment(builder.bottomLeftCorner);
      builder.bottomLeftCornerSize = bottomLeftCornerSize;
      return builder;
    } finally {
      // Recycled even when reading a value or creating a treatment throws.
      a.recycle();
    }
  }

  /**
   * Returns a new model and leaves this one's sizes unchanged. Corners and edges stay shared with
   * the copy.
   */
  public final ShapeAppearanceModel withCornerSize(float cornerSize) {
    return new Builder(this).setAllCornerSizes(cornerSize).build();
  }

  /**
   * Reads a corner size from the given index, falling back to {@code defaultValue} when the value
   * is missing or is neither a dimension nor a fraction.
   */
  public static BoundsMeasurer readCornerSize(
      TypedArray attributes, int index, BoundsMeasurer defaultValue) {
    TypedValue value = attributes.peekValue(index);
    if (value == null) {
      return defaultValue;
    }

    // Dimensions become whole pixels for the current display metrics, e.g. 4dp at density 2.0
    // gives 8.
    if (value.type == TypedValue.TYPE_DIMENSION) {
      return new CornerSize(TypedValue.complexToDimensionPixelSize(value.data, attributes.getResources().getDisplayMetrics()));
    } else if (value.type == TypedValue.TYPE_FRACTION) {
      // With both bases set to 1.0, the raw fraction is kept, so 50% becomes 0.5.
      return new FractionCornerSize(value.getFraction(1.0F, 1.0F));
    }

    // Any other value type, such as a plain integer or a color, is ignored.
    return defaultValue;
  }

  /**
   * True only when every edge is exactly PathShape (a subclass fails), every corner is a
   * RoundedCorner or a subclass of it, and all four sizes measure equal for these bounds.
   */
  public final boolean isRoundRect(RectF bounds) {
    boolean hasSameEdgeTypes =
        leftEdge.getClass().equals(PathShape.class)
            && rightEdge.getClass().equals(PathShape.class)
            && topEdge.getClass().equals(PathShape.class)
            && bottomEdge.getClass().equals(PathShape.class);

    float cornerSize = topLeftCornerSize.measure(bounds);

    // Compares measured floats exactly, so a fractional size and a fixed size can match for
    // particular bounds.
    boolean hasSameCornerSizes =
        topRightCornerSize.measure(bounds) == cornerSize
            && bottomLeftCornerSize.measure(bounds) == cornerSize
            && bottomRightCornerSize.measure(bounds) == cornerSize;

    boolean isCornerSupportSupported =
        topRightCorner instanceof RoundedCorner
            && topLeftCorner instanceof RoundedCorner
            && bottomRightCorner instanceof RoundedCorner
            && bottomLeftCorner instanceof RoundedCorner;

    return hasSameEdgeTypes && hasSameCornerSizes && isCornerSupportSupported;
  }

  /** Builder for a {@link ShapeAppearanceModel}. */
  public static final class Builder {

    public SenderChecker topLeftCorner;
    public SenderChecker topRightCorner;
    public SenderChecker bottomRightCorner;
    public SenderChecker bottomLeftCorner;
    public BoundsMeasurer topLeftCornerSize;
    public BoundsMeasurer topRightCornerSize;
    public BoundsMeasurer bottomRightCornerSize;
    public BoundsMeasurer bottomLeftCornerSize;
    public PathShape topEdge;
    public PathShape rightEdge;
    public PathShape bottomEdge;
    public PathShape leftEdge;

    /** Constructs a Builder for a {@link ShapeAppearanceModel} with default corners and edges. */
    public Builder() {
      topLeftCorner = new RoundedCorner();
      topRightCorner = new RoundedCorner();
      bottomRightCorner = new RoundedCorner();
      bottomLeftCorner = new RoundedCorner();
      topLeftCornerSize = new CornerSize(0.0F);
      topRightCornerSize = new CornerSize(0.0F);
      bottomRightCornerSize = new CornerSize(0.0F);
      bottomLeftCornerSize = new CornerSize(0.0F);
      topEdge = new PathShape();
      rightEdge = new PathShape();
      bottomEdge = new PathShape();
      leftEdge = new PathShape();
    }

    /**
     * Shares the model's objects. The setters below replace size fields rather than changing the
     * shared measurers.
     */
    public Builder(ShapeAppearanceModel other) {
      topLeftCorner = other.topLeftCorner;
      topRightCorner = other.topRightCorner;
      bottomRightCorner = other.bottomRightCorner;
      bottomLeftCorner = other.bottomLeftCorner;
      topLeftCornerSize = other.topLeftCornerSize;
      topRightCornerSize = other.topRightCornerSize;
      bottomRightCornerSize = other.bottomRightCornerSize;
      bottomLeftCornerSize = other.bottomLeftCornerSize;
      topEdge = other.topEdge;
      rightEdge = other.rightEdge;
      bottomEdge = other.bottomEdge;
      leftEdge = other.leftEdge;
    }

    /** Sets the {@link BoundsMeasurer} for the top left corner of this builder. */
    public Builder setTopLeftCornerSize(float cornerSize) {
      // Replaces any fractional size with a fixed one.
      this.topLeftCornerSize = new CornerSize(cornerSize);
      return this;
    }

    /** Sets the {@link BoundsMeasurer} for the top right corner of this builder. */
    public Builder setTopRightCornerSize(float cornerSize) {
      this.topRightCornerSize = new CornerSize(cornerSize);
      return this;
    }

    /** Sets the {@link BoundsMeasurer} for the bottom right corner of this builder. */
    public Builder setBottomRightCornerSize(float cornerSize) {
      this.bottomRightCornerSize = new CornerSize(cornerSize);
      return this;
    }

    /** Sets the {@link BoundsMeasurer} for the bottom left corner of this builder. */
    public Builder setBottomLeftCornerSize(float cornerSize) {
      this.bottomLeftCornerSize = new CornerSize(cornerSize);
      return this;
    }

    /** Sets all corner sizes to the given corner radius measured by a float. */
    public Builder setAllCornerSizes(float cornerSize) {
      // Each setter returns this same builder, so the calls chain onto one instance.
      return setTopLeftCornerSize(cornerSize)
          .setTopRightCornerSize(cornerSize)
          .setBottomRightCornerSize(cornerSize)
          .setBottomLeftCornerSize(cornerSize);
    }

    /** Constructs a {@link ShapeAppearanceModel} from this builder. */
    public ShapeAppearanceModel build() {
      return new ShapeAppearanceModel(this);
    }

    /** Null-checks the corner treatment when it is one of the known corner types. */
    public static void validateCornerTreatment(SenderChecker cornerTreatment) {
      if (cornerTreatment instanceof RoundedCorner) {
        Objects.requireNonNull((RoundedCorner) cornerTreatment);
      } else if (cornerTreatment instanceof ArcShape) {
        Objects.requireNonNull((ArcShape) cornerTreatment);
      }
    }
  }
}
