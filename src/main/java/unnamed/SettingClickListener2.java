/*
 * Handles clicks on settings rows; the kind given at construction chooses the action. Kinds 0 and
 * 4 set up an option dialog around a CustomRecyclerView and show it. Kinds 2, 5 and the default
 * branch read a stored index, move it one step with wrap-around, save it, and put the matching
 * label into the activity's binding. Kind 1 flips a boolean and kind 3 flips between 0 and 1.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

/**
 * 设置页按钮点击处理器
 *
 * @noinspection ALL
 */
public final class SettingClickListener2 implements View.OnClickListener {

    public final SettingCustomActivity activity;
    /**
     * Selects the branch in onClick. Any value other than 0 to 5 goes to the default branch.
     */
    public final int kind;

    public SettingClickListener2(SettingCustomActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                // 打开三列网格选项对话框
                GridOptionDialog gridDialog = new GridOptionDialog(this.activity);

                ((CustomRecyclerView) gridDialog.binding.recycler).setAdapter(gridDialog.adapter);
                ((CustomRecyclerView) gridDialog.binding.recycler).setHasFixedSize(true);
                ((CustomRecyclerView) gridDialog.binding.recycler).setItemAnimator(null);
                ((CustomRecyclerView) gridDialog.binding.recycler).addSpaceDecoration(new SpaceDecoration(3, 16));
                ((CustomRecyclerView) gridDialog.binding.recycler).setLayoutManager(new GridLayoutManager(gridDialog.alert.getContext(), 3));
                ((CustomRecyclerView) gridDialog.binding.recycler).post(new DialogTask(gridDialog, 5));

                // The width works out to 0.8 of the screen width, for example 1536 pixels on a
                // 1920-pixel screen. The width is set before show, and a dim amount of 0 leaves
                // the screen behind the dialog undarkened.
                WindowManager.LayoutParams attributes = gridDialog.alert.getWindow().getAttributes();
                attributes.width = (int) ((2 * 0.2F + 0.4F) * Dimens.getScreenWidth());
                gridDialog.alert.getWindow().setAttributes(attributes);
                gridDialog.alert.getWindow().setDimAmount(0f);
                gridDialog.alert.show();
                break;
            }
            case 1: {
                // 移除广告按钮点击
                boolean newValue = !NullChecks.isRemoveAd();
                // The label reads isRemoveAd again instead of using newValue, so it shows whatever
                // the getter returns after the write.
                PreferenceUtils.putValue("remove_ad", newValue);
                this.activity.binding.removeAdText.setText(this.activity.getSwitchText(NullChecks.isRemoveAd()));
                break;
            }
            // Cycles through the cache options. With three configCacheNames, index 0 goes to 1, 1
            // goes to 2 and 2 wraps to 0. The index is saved under config_cache before it is used
            // to look up the label.
            case 2: {
                // 自动清理缓存按钮点击
                // 获取当前选中的索引
                int configCache = NullChecks.getConfigCache();

                // 切换到下一个选项，如果已经是最后一个，则回到第一个
                int i = configCache == (this.activity.configCacheNames.length - 1) ? 0 : configCache + 1;

                // 保存新的选择
                PreferenceUtils.putValue("config_cache", i);

                // 更新UI显示
                this.activity.binding.configCacheText.setText(this.activity.configCacheNames[i]);
                break;
            }
            case 3: {
                // 播放器界面选择按钮点击
                // 切换索引，在0和1之间切换
                int playerUi = NullChecks.getPlayerUi();
                // Any stored value other than 0 becomes 0. Unlike the other branches, this one
                // saves through SettingsManager.putInt rather than PreferenceUtils.
                int j = playerUi == 0 ? 1 : 0;

                // 保存新的选择
                SettingsManager.putInt("player_ui", j);

                // 更新UI显示
                this.activity.binding.playerUiText.setText(this.activity.playerUiNames[j]);
                break;
            }
            case 4: {
                // 打开单列列表选项对话框
                ListOptionDialog dialog = new ListOptionDialog(this.activity);

                ((CustomRecyclerView) dialog.binding.recycler).setAdapter(dialog.adapter);
                ((CustomRecyclerView) dialog.binding.recycler).setHasFixedSize(true);
                ((CustomRecyclerView) dialog.binding.recycler).setItemAnimator(null);
                ((CustomRecyclerView) dialog.binding.recycler).addSpaceDecoration(new SpaceDecoration(1, 16));
                ((CustomRecyclerView) dialog.binding.recycler).setLayoutManager(new GridLayoutManager(dialog.alert.getContext(), 1));
                ((CustomRecyclerView) dialog.binding.recycler).post(new DialogTask(dialog, 1));

                // 列表为空时不显示对话框
                if (dialog.adapter.getItemCount() != 0) {
                    // The item count is checked right after setup, before the posted DialogTask
                    // runs. The width is 40 percent of the screen, for example 768 pixels on a
                    // 1920-pixel screen.
                    WindowManager.LayoutParams attributes = dialog.alert.getWindow().getAttributes();
                    attributes.width = (int) (Dimens.getScreenWidth() * 0.40f);
                    dialog.alert.getWindow().setAttributes(attributes);
                    dialog.alert.getWindow().setDimAmount(0f);
                    dialog.alert.show();
                }
                break;
            }
            // Uses the same wrap-around cycle as the cache branch, over fullscreenMenuKeyNames and
            // the fullscreen_menu_key preference.
            case 5: {
                // 全屏菜单按键设置按钮点击
                // 获取当前选中的索引
                int menuKey = NullChecks.getFullscreenMenuKey();

                // 切换到下一个选项，如果已经是最后一个，则回到第一个
                int i = menuKey == (this.activity.fullscreenMenuKeyNames.length - 1) ? 0 : menuKey + 1;

                // 保存新的选择
                PreferenceUtils.putValue("fullscreen_menu_key", i);

                // 更新UI显示
                this.activity.binding.fullscreenMenuKeyText.setText(this.activity.fullscreenMenuKeyNames[i]);
                break;
            }
            // Reached for kind 6 and for every value not listed above. It cycles
            // smallWindowBackKeyNames the same way as the other cycling branches.
            default: {
                // 全屏小窗后退按键设置按钮点击
                // 获取当前选中的索引
                int i = NullChecks.getSmallWindowBackKey();

                // 切换到下一个选项，如果已经是最后一个，则回到第一个
                int i2 = i == (this.activity.smallWindowBackKeyNames.length - 1) ? 0 : i + 1;

                // 保存新的选择
                PreferenceUtils.putValue("small_window_back_key", i2);

                // 更新UI显示
                this.activity.binding.smallWindowBackKeyText.setText(this.activity.smallWindowBackKeyNames[i2]);
                break;
            }
        }
    }
}
