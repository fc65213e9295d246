package unnamed;

import android.view.View;
import android.widget.TextView;

import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

/**
 * 焦点变化监听器实现类
 * 实现了View.OnFocusChangeListener接口，用于处理视图焦点变化事件
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    // 目标对象，根据mode的不同可以是FocusState、SettingNavActivity或VideoItemViewHolder类型
    public final Object target;
    // 模式标识，用于区分处理不同类型的目标对象
    public final int mode;

    /**
     * 当视图的焦点状态发生变化时调用此方法
     * 根据mode的不同执行不同的处理逻辑
     *
     * @param view       焦点发生变化的视图
     * @param hasFocus   视图是否获得焦点
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                FocusState tvState = (FocusState) this.target;
                // Losing focus also unchecks the end icon and clears the just-dismissed state;
                // gaining focus only updates focus.
                tvState.focused = hasFocus;
                tvState.updateFocus();
                if (!hasFocus) {
                    tvState.setEnabled(false);
                    tvState.active = false;
                    return;
                }
                return;
            case 1:
                // 当焦点变化时显示或隐藏对应的标题文本
                SettingNavActivity settingNav = (SettingNavActivity) this.target;
                ((TextView) settingNav.binding.title).setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                return;
            default:
                VideoItemViewHolder focusAdapter = (VideoItemViewHolder) this.target;
                if (hasFocus && focusAdapter.item != null) {
                    // Item details are logged only on gaining focus with a non-null item and when
                    // runner() returns 1.
                    if (NullChecks.runner() == 1) {
                        DelayedAction.log(focusAdapter.item.getId() + "|" + focusAdapter.item.getName() + "|" + focusAdapter.item.getRemarks() + "|" + focusAdapter.item.getKey());
                            return;
                        }
                }
                return;
        }
    }

    /**
     * 构造函数
     *
     * @param obj     目标对象，根据mode的不同可以是FocusState、SettingNavActivity或VideoItemViewHolder类型
     * @param i       模式标识，用于区分处理不同类型的目标对象
     */
    public FocusChangeListener(Object obj, int i) {
        // The int selects the branch, and target must then be FocusState, SettingNavActivity or
        // VideoItemViewHolder to match.
        this.mode = i;
        this.target = obj;
    }
}
