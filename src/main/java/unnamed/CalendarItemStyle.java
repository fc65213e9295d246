/*
 * Holds the fill, text and stroke colors, the stroke width, the shape and the insets of a calendar
 * day cell. fromStyle reads these from a style resource by attribute index, and the constructor
 * rejects negative insets. applyStyle then paints a TextView with a ripple over a shape drawable,
 * inset by those values.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CalendarItemStyle {

    public static CalendarItemStyle fromStyle(Context context, int styleId) {
        // A zero style id is rejected before any attributes are read.
        NullChecks.checkArgument(styleId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray attributes = context.obtainStyledAttributes(styleId, FileUtils.CALENDAR_ITEM_STYLE);
        // Rect takes left, top, right and bottom, so attribute indices 0, 2, 1 and 3 feed those
        // sides in that order, each defaulting to 0 when missing.
        Rect rect = new Rect(attributes.getDimensionPixelOffset(0, 0), attributes.getDimensionPixelOffset(2, 0), attributes.getDimensionPixelOffset(1, 0), attributes.getDimensionPixelOffset(3, 0));
        ColorStateList fillColor = MaterialResources.getColorStateList(context, attributes, 4);
        ColorStateList textColor = MaterialResources.getColorStateList(context, attributes, 9);
        ColorStateList strokeColor = MaterialResources.getColorStateList(context, attributes, 7);
        int strokeWidth = attributes.getDimensionPixelSize(8, 0);
        // The shape is built from the resource ids at indices 5 and 6, and each is 0 when the
        // attribute is absent.
        ShapeAppearanceModel shapeModel = ShapeAppearanceModel.builder(context, attributes.getResourceId(5, 0), attributes.getResourceId(6, 0)).build();
        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // after recycle.
        attributes.recycle();
        return new CalendarItemStyle(fillColor, textColor, strokeColor, strokeWidth, shapeModel, rect);
    }

    public final ColorStateList fillColor;
    public final Rect insets;
    public final ShapeAppearanceModel shapeAppearanceModel;
    public final ColorStateList strokeColor;
    public final int strokeWidth;
    public final ColorStateList textColor;

    public CalendarItemStyle(ColorStateList fillColor, ColorStateList textColor, ColorStateList strokeColor, int strokeWidth, ShapeAppearanceModel shapeAppearanceModel, Rect rect) {
        // Each inset must be non-negative; a negative side fails here before any field is
        // assigned.
        NullChecks.checkNonNegative(rect.left);
        NullChecks.checkNonNegative(rect.top);
        NullChecks.checkNonNegative(rect.right);
        NullChecks.checkNonNegative(rect.bottom);
        this.insets = rect;
        this.textColor = textColor;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public final void applyStyle(TextView textView) {
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
        // A second drawable with the same shape and no fill acts as the ripple mask, so the ripple
        // stays inside the cell's shape.
        MaterialShapeDrawable maskDrawable = new MaterialShapeDrawable();
        materialShapeDrawable.setShapeAppearanceModel(this.shapeAppearanceModel);
        maskDrawable.setShapeAppearanceModel(this.shapeAppearanceModel);
        materialShapeDrawable.setFillColor(this.fillColor);
        materialShapeDrawable.setStroke(this.strokeWidth, this.strokeColor);
        textView.setTextColor(this.textColor);
        // The ripple color is the text color list with alpha 30 out of 255, laid over the filled
        // and stroked shape.
        RippleDrawable rippleDrawable = new RippleDrawable(this.textColor.withAlpha(30), materialShapeDrawable, maskDrawable);
        Rect rect = this.insets;
        InsetDrawable insetDrawable = new InsetDrawable(rippleDrawable, rect.left, rect.top, rect.right, rect.bottom);
        textView.setBackground(insetDrawable);
    }
}
