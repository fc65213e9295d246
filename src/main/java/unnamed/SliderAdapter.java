/*
 * One slider listener serving four dialogs: kind picks the target's type and its handler, so
 * target must be the dialog type that matches kind or the cast fails. Changes are passed on
 * whether or not the user made them.
 */
package unnamed;

import com.google.android.material.slider.Slider;

public final class SliderAdapter implements Slider.OnChangeListener {
    public final int kind;
    public final Object target;

    public SliderAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean fromUser) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((MapperDialog) obj).owner.mapper((int) f);
                return;
            case 1:
                ((ValueDialog) obj).owner.setValue((int) f);
                return;
            case 2:
                // Rounded to two decimal places.
                double round = Math.round(f * 100.0d);
                // Example: 1.234 becomes 123.4, rounds to 123, then 1.23.
                double d = round / 100.0d;
                DanmuSizeDialog danmuSizeDialog = (DanmuSizeDialog) obj;
                danmuSizeDialog.owner.onValueChanged((float) d);
                return;
            default:
                ((SliderDialog) obj).holder.showDanmakuSize((int) f);
                return;
        }
    }
}
