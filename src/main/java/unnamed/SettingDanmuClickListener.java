/*
 * Click handler for SettingDanmuActivity that opens one of two slider dialogs: kind 0 opens
 * DanmuSizeDialog and any other kind opens DanmuAlphaDialog. Each dialog is shown over a
 * transparent window background, its slider starts at the stored value read through NullChecks,
 * and change and key listeners are then attached to the slider.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;

import java.util.Objects;

public final class SettingDanmuClickListener implements View.OnClickListener {
    public final int kind;
    public SettingDanmuClickListener(SettingDanmuActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }
    public final SettingDanmuActivity activity;
    @Override
    public final void onClick(View it) {

        switch (kind)
        {
            case 0:
                SettingDanmuActivity this$0 = activity;

                int mode = SettingDanmuActivity.mode;
                Objects.requireNonNull(this$0);
                DanmuSizeDialog danmuSizeDialog = new DanmuSizeDialog(this$0);
                danmuSizeDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                danmuSizeDialog.dialog.show();
                // setValue runs before addOnChangeListener, so loading the stored value does not
                // fire the change listener added below.
                danmuSizeDialog.binding.slider.setValue(NullChecks.getDanmuSize());
                danmuSizeDialog.binding.slider.addOnChangeListener(new SliderAdapter(danmuSizeDialog, 2));
                 danmuSizeDialog.binding.slider.setOnKeyListener(new KeyEventHandler(danmuSizeDialog, 3));
                break;
            // Every kind other than 0, not just 1, ends up here.
            default:
                SettingDanmuActivity this$0_1 = activity;

                int alphaMode = SettingDanmuActivity.mode;
                Objects.requireNonNull(this$0_1);
                DanmuAlphaDialog danmuAlphaDialog = new DanmuAlphaDialog(this$0_1);
                danmuAlphaDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                danmuAlphaDialog.dialog.show();
                danmuAlphaDialog.binding.slider.setValue(NullChecks.getDanmuAlpha());
                danmuAlphaDialog.binding.slider.addOnChangeListener(new AlphaChangeListener(danmuAlphaDialog, 0));
                danmuAlphaDialog.binding.slider.setOnKeyListener(new AlphaKeyListener(danmuAlphaDialog, 0));
                break;
        }
    }
}
