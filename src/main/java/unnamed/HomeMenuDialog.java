/*
 * Builds a dialog holding a two-column grid of home menu entries and turns a chosen entry into an
 * action. The constructor loads the entries from a string array, builds the adapter and inflates
 * the layout. setupRecyclerView must then be called to attach the grid, size the window and show
 * the dialog. When an entry is selected, onItemSelected dismisses the dialog and branches on the
 * position: the first two positions open popups only when the host is a HomeActivity, and the
 * others start activities.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.PushActivity;
import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

public final class HomeMenuDialog implements HomeMenuAdapter.OnItemSelectedListener {
    public final Activity activity;
    public final MenuDialogBinding binding;
    public final HomeMenuAdapter adapter;
    public final androidx.appcompat.app.AlertDialog dialog;

    public HomeMenuDialog(Activity activity) {
        ArrayList items = new ArrayList(Arrays.asList(Dimens.getStringArray2(R.array.select_home_menu_key)));
        // Dropping the first array entry makes adapter position 0 match the array's second entry,
        // so the positions tested in onItemSelected refer to the trimmed list.
        items.remove(0);
        this.adapter = new HomeMenuAdapter(this, items);
        this.activity = activity;
        this.binding = MenuDialogBinding.inflate(LayoutInflater.from(activity));
        this.dialog = new AlertDialogBuilder(activity, 0).setView((LinearLayout) this.binding.root).create();
    }

    @Override
    public final void onItemSelected(int i) {
        android.app.Dialog current = this.dialog;
        if (current != null) {
            current.dismiss();
        }
        // Positions 0 and 1 do nothing when the host activity is not a HomeActivity, and any
        // position above 7 matches no branch.
        if (i == 0 && (this.activity instanceof HomeActivity)) {
            HomeOptionDialog optionDialog = new HomeOptionDialog(this.activity);
            optionDialog.show();
        } else if (i == 1 && (this.activity instanceof HomeActivity)) {
            ProgressPopup progressPopup = new ProgressPopup(this.activity);
            progressPopup.mode = 0;
            progressPopup.show();
        } else if (i == 2) {
            LiveActivity.start(this.activity);
        } else if (i == 3) {
            HistoryActivity.start(this.activity);
        } else if (i == 4) {
            SearchActivity.start(this.activity);
        } else if (i == 5) {
            PushActivity.start(this.activity, 2);
        } else if (i == 6) {
            KeepActivity.start(this.activity);
        } else if (i == 7) {
            SettingActivity.start(this.activity);
        }
    }

    /**
     * Attaches the adapter and a two-column grid to the recycler, then sizes, undims and shows the
     * dialog before moving focus into the grid.
     */
    public final void setupRecyclerView() {
        ((CustomRecyclerView)this.binding.recycler).setAdapter(this.adapter);
        ((CustomRecyclerView)this.binding.recycler).setHasFixedSize(true);
        ((CustomRecyclerView)this.binding.recycler).setItemAnimator(null);
        ((CustomRecyclerView)this.binding.recycler).addSpacing(new SpaceDecoration(2, 16));
        ((CustomRecyclerView)this.binding.recycler).setLayoutManager(new GridLayoutManager(this.dialog.getContext(), 2));
        ((CustomRecyclerView)this.binding.recycler).post(new IndexedRunnable(this, 8));
        final WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
        // The factor works out to 1 * 0.2 + 0.4 = 0.6, so a 1920-pixel-wide screen gives a width
        // of 1152 pixels, truncated by the int cast.
        attributes.width = (int)((1 * 0.2f + 0.4f) * Dimens.getScreenWidth());
        this.dialog.getWindow().setAttributes(attributes);
        this.dialog.getWindow().setDimAmount(0.0f);
        // The dialog is shown first, and the recycler then requests focus.
        this.dialog.show();
        ((CustomRecyclerView)this.binding.recycler).requestFocus();
    }
}
