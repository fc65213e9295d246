/*
 * Runnable that carries a target and one int, and on run acts according to taskType; the
 * constructor takes them as (target, value, type). Type 0 applies an audio focus change, type 1
 * calls LiveActivity.marker, and types 2, 3 and 5 refresh two rows of a CityPickerDialog adapter.
 * Every other type, 4 included, focuses a row of a DeviceDialog grid.
 */
package unnamed;

import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import com.ixtevex.android.tv.ui.activity.LiveActivity;

public final class TaskRunnable3 implements Runnable {
    public final int taskType;
    public final Object target;
    public final int integer1;

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                AudioFocusHandler.FocusChangeListener listener = (AudioFocusHandler.FocusChangeListener) target;
                int focusChange = integer1;
                AudioFocusHandler handler = listener.this$0;
                // Values follow AudioManager: -3 is transient loss where ducking is allowed, -2 is
                // transient loss, -1 is permanent loss and 1 is gain; anything else is only
                // logged.
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            LogUtil.appendIntAndText("Unknown focus change type: ", focusChange, "AudioFocusManager");
                        } else {
                            handler.setFocusState(1);
                            handler.setDucking(1);
                        }
                    } else {
                        handler.setDucking(-1);
                        handler.abandonFocus();
                    }
                } else {
                    // For -3, focus state becomes 2 with setDucking(0) when the pending settings
                    // have state 1; otherwise it becomes 3 and setDucking is not called. For -2,
                    // the result is always state 2 with setDucking(0).
                    if (focusChange != -2) {
                        AudioSettings settings = handler.pending;
                        boolean pauseWhenDucked = settings != null && settings.state == 1;
                        if (!pauseWhenDucked) {
                            focusChange = 3;
                        } else {
                            handler.setDucking(0);
                            focusChange = 2;
                        }
                    } else {
                        handler.setDucking(0);
                        focusChange = 2;
                    }
                    handler.setFocusState(focusChange);
                }
                return;
            }
            case 1: {
                LiveActivity liveActivity = (LiveActivity) target;
                int position = integer1;
                int stream = LiveActivity.stream;
                liveActivity.marker(position);
                return;
            }
            case 2: {
                CityPickerDialog.DistrictAdapter districtAdapter = (CityPickerDialog.DistrictAdapter) target;
                int districtPosition = integer1;
                // Both the passed row and the adapter's selectedPosition row are notified so each
                // redraws; if they are equal, that row is notified twice.
                districtAdapter.notifyItemChanged(districtPosition);
                districtAdapter.notifyItemChanged(districtAdapter.selectedPosition);
                return;
            }
            case 3: {
                CityPickerDialog.ProvinceAdapter provinceAdapter = (CityPickerDialog.ProvinceAdapter) target;
                int provincePosition = integer1;
                provinceAdapter.notifyItemChanged(provincePosition);
                provinceAdapter.notifyItemChanged(provinceAdapter.selectedPosition);
                return;
            }
            case 5: {
                CityPickerDialog.CityAdapter cityAdapter = (CityPickerDialog.CityAdapter) target;
                cityAdapter.notifyItemChanged(integer1);
                cityAdapter.notifyItemChanged(cityAdapter.selectedPosition);
                return;
            }
            default: {
                DeviceDialog dialog = (DeviceDialog) target;
                int itemPosition = integer1;
                VerticalGridView gridView = (VerticalGridView) dialog.device.recyclerView;
                // findViewByPosition returns null for a row that is not laid out, so focus is
                // requested only when the view exists.
                View itemView = gridView.getLayoutManager().findViewByPosition(itemPosition);
                if (itemView != null) {
                    itemView.requestFocus();
                }
                return;
            }
        }
    }

    public TaskRunnable3(Object obj, int value, int type) {
        this.taskType = type;
        this.target = obj;
        this.integer1 = value;
    }
}
