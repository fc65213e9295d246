/*
 * Holds one of two unrelated sets of objects, chosen by variant. inflate builds variant 1 from the
 * activity_push layout and stores its root and child views. The Context constructor builds variant
 * 0 from the theme's material calendar style and stores style objects and a Paint. The fields are
 * typed Object so both constructors can share them, and callers must cast each field according to
 * variant, as getRoot does.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

public final class PushBinding implements ViewBinding {
    public final Object clip;

    public final Object clipGroup;

    public final Object code;

    public final Object codeGroup;

    public final Object rootView;

    public final Object infoGroup;

    public final Object info;
    public final Object group;
    // 0: calendar style values, 1: views of the push layout
    public final int variant;

    /**
     * Arguments map in order to rootView, clip, clipGroup, code, codeGroup, group, info and
     * infoGroup, so group is passed before the two TextViews even though the fields are declared
     * in another order.
     */
    public PushBinding(ViewGroup view, View view2, View view3, View view4, View view5, View view6, TextView textView, TextView textView2, int variant) {
        this.variant = variant;

        this.rootView = view;
        this.clip = view2;
        this.clipGroup = view3;
        this.code = view4;
        this.codeGroup = view5;
        this.group = view6;
        this.info = textView;
        this.infoGroup = textView2;
    }

    public static PushBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached, so the caller must place the returned root
        // itself.
        View viewInflate = layoutInflater.inflate(R.layout.activity_push, null, false);
        // i always holds the ID of the view being looked up, so when a lookup returns null the
        // exception below names exactly that missing view.
        int i = R.id.clip;
        TextView textView = (TextView) NullChecks.findChildViewById(viewInflate, R.id.clip);
        if (textView != null) {
            i = R.id.clipGroup;
            TextView textView2 = (TextView) NullChecks.findChildViewById(viewInflate, R.id.clipGroup);
            if (textView2 != null) {
                i = R.id.code;
                ImageView imageView = (ImageView) NullChecks.findChildViewById(viewInflate, R.id.code);
                if (imageView != null) {
                    i = R.id.codeGroup;
                    ImageView imageView2 = (ImageView) NullChecks.findChildViewById(viewInflate, R.id.codeGroup);
                    if (imageView2 != null) {
                        i = R.id.group;
                        LinearLayout linearLayout = (LinearLayout) NullChecks.findChildViewById(viewInflate, R.id.group);
                        if (linearLayout != null) {
                            i = R.id.info;
                            TextView textView3 = (TextView) NullChecks.findChildViewById(viewInflate, R.id.info);
                            if (textView3 != null) {
                                i = R.id.infoGroup;
                                TextView textView4 = (TextView) NullChecks.findChildViewById(viewInflate, R.id.infoGroup);
                                if (textView4 != null) {
                                    // The root is cast to LinearLayout, which matches the cast
                                    // getRoot uses for variant 1.
                                    return new PushBinding((LinearLayout) viewInflate, textView, textView2, imageView, imageView2, linearLayout, textView3, textView4, 1);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required child is absent; getResourceName turns the ID in i into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 1:
                return (LinearLayout) this.rootView;
            default:
                return (RelativeLayout) this.rootView;
        }
    }

    public PushBinding(Context context) {
        this.variant = 0;

        // resolveOrThrow throws if the theme does not define materialCalendarStyle; the resolved
        // style is then read by index against FileUtils.styleable.
        TypedArray array = context.obtainStyledAttributes(MaterialAttributes.resolveOrThrow(
                context, R.attr.materialCalendarStyle, com.google.android.material.datepicker.MaterialCalendar.class.getCanonicalName()
        ), FileUtils.styleable);

        rootView = CalendarItemStyle.fromStyle(context, array.getResourceId(4, 0));
        info = CalendarItemStyle.fromStyle(context, array.getResourceId(2, 0));
        clip = CalendarItemStyle.fromStyle(context, array.getResourceId(3, 0));
        clipGroup = CalendarItemStyle.fromStyle(context, array.getResourceId(5, 0));
        // The color list at index 7 is used only for its default color, which goes to the Paint
        // stored in infoGroup.
        ColorStateList fromTypedArray = MaterialResources.getColorStateList(context, array, 7);
        code = CalendarItemStyle.fromStyle(context, array.getResourceId(9, 0));
        codeGroup = CalendarItemStyle.fromStyle(context, array.getResourceId(8, 0));
        group = CalendarItemStyle.fromStyle(context, array.getResourceId(10, 0));
        infoGroup = new Paint();
        ((Paint) infoGroup).setColor(fromTypedArray.getDefaultColor());
        // The TypedArray is recycled only after all reads, since it must not be used afterwards.
        array.recycle();
    }
}
