/*
 * Handles a click on one row of the custom settings screen, picking the action from the position
 * given at construction. Positions 0 and the default branch flip a boolean preference and relabel
 * the row, 3 and 4 step a stored size index or playback speed, 2 shows a dialog reporting whether
 * a weather API key is stored, and 1 opens a language picker. Each branch reads the current value
 * through Assertions2, AppPrefs or PreferenceUtils, writes the new one back, then refreshes the
 * matching view on the activity's binding.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

import java.util.Objects;

public final class SettingClickListener4
implements View.OnClickListener {
    /**
     * Position 0 to 4 picks a specific action, and any other value runs the home-site-lock toggle.
     */
    public final int position;
    public final SettingCustomActivity activity;

    @Override
    public final void onClick(View view) {
        float f;
        String string;
        switch (this.position) {
            default: {
                SettingCustomActivity settingCustomActivity = this.activity;
                int n2 = SettingCustomActivity.handler;
                Objects.requireNonNull(settingCustomActivity);
                // The new value is read back through Assertions2 for the label, so the text shows
                // what was stored.
                PreferenceUtils.putValue("home_site_lock", !Assertions2.isHomeSiteLock());
                settingCustomActivity.binding.homeSiteLockValue.setText(settingCustomActivity.getSwitchText(Assertions2.isHomeSiteLock()));
                return;
            }
            case 4: {
                SettingCustomActivity settingCustomActivity = this.activity;
                int n3 = SettingCustomActivity.handler;
                Objects.requireNonNull(settingCustomActivity);
                float f2 = Assertions2.getPlaySpeed();
                // At 5.0 the speed wraps to 0.2 rather than stopping at the top.
                if (f2 >= 5.0f) {
                    f2 = 0.2f;
                } else {
                    // Steps are 0.1 below 2.0 and 1.0 from 2.0 upward, capped at 5.0; for example
                    // 1.5 gives 1.6, 2.0 gives 3.0 and 4.5 gives 5.0.
                    f = f2 >= 2.0f ? 1.0f : 0.1f;
                    f2 = Math.min(f2 + f, 5.0f);
                }
                PreferenceUtils.putValue("play_speed", f2);
                settingCustomActivity.binding.playSpeedValue.setText(settingCustomActivity.getSpeedText());
                return;
            }
            case 3: {
                SettingCustomActivity settingCustomActivity = this.activity;
                int n4 = SettingCustomActivity.handler;
                Objects.requireNonNull(settingCustomActivity);
                int n5 = Assertions2.getSize();
                // Cycles through the sizes array, wrapping from the last index to 0; with three
                // sizes the index goes 0, 1, 2, 0.
                n5 = n5 == settingCustomActivity.sizes.length - 1 ? 0 : ++n5;
                PreferenceUtils.putValue("size", n5);
                settingCustomActivity.binding.sizeValue.setText(settingCustomActivity.sizes[n5]);
                Globals.getExecutor().execute(new DelayedAction(6));
                return;
            }
            case 2: {
                SettingCustomActivity settingCustomActivity = this.activity;
                int n6 = SettingCustomActivity.handler;
                Objects.requireNonNull(settingCustomActivity);
                String string2 = AppPrefs.getString("county_key", "");
                // Keys longer than 8 characters keep only their first and last four around "****",
                // so a 12-character key "abcdefghijkl" shows as "abcd****ijkl"; shorter keys show
                // unmasked.
                String string3 = string2.length() <= 8 ? string2 : FragmentVisibilityUtils.concatThree(string2.substring(0, 4), "****", string2.substring(string2.length() - 4));
                // Only an empty stored key selects the failure text; any non-empty key is reported
                // as found, with no check of the key itself.
                if (string2.isEmpty()) {
                    string = "检测结果\n\nAPI密钥检测失败！\n\n当前密钥：未设置";
                } else {
                    String string4 = "检测结果\n\n";
                    String string5 = "API密钥检测成功！\n\n当前密钥：";
                    string = FragmentVisibilityUtils.concatThree(string4, string5, string3);
                }
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(settingCustomActivity, 0).setTitle("天气状态检测");
                alertDialogBuilder.params.message = string;
                alertDialogBuilder.setDismissListener(new DismissListener(settingCustomActivity, 0));
                alertDialogBuilder.create();
                alertDialogBuilder.show();
                return;
            }
            case 1: {
                SettingCustomActivity settingCustomActivity = this.activity;
                int n7 = SettingCustomActivity.handler;
                Objects.requireNonNull(settingCustomActivity);
                LanguageDialog languageDialog = new LanguageDialog(settingCustomActivity);
                ((CustomRecyclerView)languageDialog.binding.recyclerView).setAdapter(languageDialog.adapter);
                ((CustomRecyclerView)languageDialog.binding.recyclerView).setHasFixedSize(true);
                ((CustomRecyclerView)languageDialog.binding.recyclerView).setItemAnimator(null);
                ((CustomRecyclerView)languageDialog.binding.recyclerView).applyDecoration(new SpacingDecoration(1, 16));
                ((CustomRecyclerView)languageDialog.binding.recyclerView).setLayoutManager(new GridLayoutManager(languageDialog.dialog.getContext(), 1));
                ((CustomRecyclerView)languageDialog.binding.recyclerView).post(new TaskRunnable2(languageDialog, 7));
                WindowManager.LayoutParams layoutParams = languageDialog.dialog.getWindow().getAttributes();
                // The zero term leaves a factor of 0.4, so the dialog is 40% of the screen width;
                // on a 1920-pixel screen that is 768 pixels.
                layoutParams.width = (int)((0 * 0.2f + 0.4f) * Dimens.getScreenWidth());
                languageDialog.dialog.getWindow().setAttributes(layoutParams);
                // A dim amount of 0 keeps the screen behind the dialog undimmed.
                languageDialog.dialog.getWindow().setDimAmount(0.0f);
                languageDialog.dialog.show();
                return;
            }
            // Case 0 has no body of its own and falls out of the switch to the aggregated-search
            // toggle below.
            case 0: 
        }
        SettingCustomActivity settingCustomActivity = this.activity;
        int n8 = SettingCustomActivity.handler;
        Objects.requireNonNull(settingCustomActivity);
        PreferenceUtils.putValue("aggregated_search", !Assertions2.isAggregatedSearch());
        settingCustomActivity.binding.aggregatedSearchValue.setText(settingCustomActivity.getSwitchText(Assertions2.isAggregatedSearch()));
    }

    public SettingClickListener4(SettingCustomActivity settingCustomActivity, int n) {
        this.position = n;
        this.activity = settingCustomActivity;
    }
}
