/*
 * Builds a package-list dialog in code: a vertical layout holding a balance line and a recycler,
 * filled at construction from the packages JSON. Each show wraps the layout in a new alert dialog
 * and posts a TaskRunnable2 (kind 8) to the recycler; display makes the same call. Tapping a row
 * only moves the highlight and shows a toast. onResult dismisses whichever dialog show built last.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the VIP package purchase dialog: the purchase is a billing service, which is not
 * rebuilt here. It lists the packages of api/group/index (a JSON array, or an object whose "data"
 * is one) with the user's balance, and answers every purchase as unpaid. Nothing here marks an
 * account as paid or VIP.
 */
public final class MealDialog {

    /** mode is 1 when the dialog is opened from the user screen, 0 from a video screen. */
    public static final class Config {
        /**
         * Starts at 0, the value for a video screen.
         */
        public int mode;
    }

    public static final class Views {
        public final LinearLayout root;
        public final TextView money;
        public final CustomRecyclerView recycler;

        Views(LinearLayout root, TextView money, CustomRecyclerView recycler) {
            this.root = root;
            this.money = money;
            this.recycler = recycler;
        }
    }

    public final Activity activity;
    public final Config config = new Config();
    public final Views binding;
    public final PackageAdapter adapter;
    public AlertDialog dialog;

    public MealDialog(Activity activity, String money, String packages) {
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView moneyView = new TextView(activity);
        // The money string is shown exactly as given, after a fixed label, with no parsing or
        // formatting.
        moneyView.setText("余额: " + money);
        CustomRecyclerView recycler = new CustomRecyclerView(activity, null);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        root.addView(moneyView);
        root.addView(recycler);
        binding = new Views(root, moneyView, recycler);
        // Parsing happens once here, so the rows stay fixed for the life of this dialog.
        adapter = new PackageAdapter(parse(packages));
        recycler.setAdapter(adapter);
    }

    /** Each package's name and price, in the order the server lists them. */
    static List<String> parse(String packages) {
        List<String> items = new ArrayList<>();
        try {
            String text = packages.trim();
            // A text starting with '[' is read as the array itself; anything else must be an
            // object with a "data" array. For example, {"data":[{"name":"A","price":"9"}]} gives
            // the single row "A  9".
            JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text).getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // optString returns an empty string for a missing key, so a package without a
                // price still gets a row.
                items.add(item.optString("name") + "  " + item.optString("price"));
            }
        } catch (Exception e) {
            // Any parse failure, including a null packages string failing on trim, shows a toast
            // and keeps the rows read before the failure.
            ToastLogger.showToast("获取套餐列表为空");
        }
        return items;
    }

    public void show() {
        // A new dialog is built on every show, so onResult closes only the most recent one.
        dialog = new AlertDialogBuilder(activity, 0).setView(binding.root).create();
        dialog.show();
        // Posted to the recycler's queue, so it runs later on the UI thread instead of inside
        // show.
        binding.recycler.post(new TaskRunnable2(this, 8));
    }

    public void display() {
        show();
    }

    /** The purchase page reported its end: the dialog closes; the account is as the server keeps it. */
    public void onResult(int pageId) {
        // dialog stays null until show has run once; before that, this call does nothing.
        if (dialog != null) dialog.dismiss();
    }

    /** The package rows; the one at selectedIndex is shown activated. Choosing one buys nothing. */
    public final class PackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<String> items;
        /**
         * -1 means no row is highlighted.
         */
        public int selectedIndex = -1;

        PackageAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Rows are focusable so that key navigation can move between them.
            view.setFocusable(true);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            view.setText(items.get(position));
            view.setActivated(position == selectedIndex);
            view.setOnClickListener(v -> {
                // The position is read at click time because the bound position can be stale after
                // later changes; it is -1 if the row is no longer bound.
                selectedIndex = holder.getBindingAdapterPosition();
                // The whole list is refreshed so that both the old and the new highlighted rows
                // redraw.
                notifyDataSetChanged();
                ToastLogger.showToast("支付未完成");
            });
        }
    }
}
