/*
 * Handles one of three home-screen actions, chosen by the integer type fixed at construction. Type
 * 0 starts PushActivity with argument 2, type 1 starts HistoryActivity, and any other value opens
 * a CityPickerDialog whose selection goes to an IndexedAction bound to the home activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.PushActivity;

public final class HomeMenuClickListener implements View.OnClickListener {

   public final HomeActivity activity;

   public final int type;

   public HomeMenuClickListener(HomeActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (type) {
      case 0: {
        HomeActivity homeActivity = activity;
        int state = HomeActivity.state;
        PushActivity.start(homeActivity, 2);
        break;
      }
      case 1: {
        HomeActivity homeActivity = activity;
        int state = HomeActivity.state;
        HistoryActivity.start(homeActivity);
        break;
      }
      default: {
        HomeActivity homeActivity = activity;
        int state = HomeActivity.state;
        CityPickerDialog cityPickerDialog = new CityPickerDialog(homeActivity);
        // The selection listener is attached before the dialog is shown, so a pick made in it is
        // delivered.
        cityPickerDialog.selectionListener = new IndexedAction(homeActivity, 7);
        Dialog dialog = cityPickerDialog.dialog;
        // Shown only when the dialog exists and is not already visible, so a second click while it
        // is open does not show it again.
        if (dialog != null && !dialog.isShowing()) cityPickerDialog.dialog.show();
        break;
      }
    }
  }
}
