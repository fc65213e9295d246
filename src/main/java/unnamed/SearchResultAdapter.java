/*
 * Recycler adapter over a list of JSON objects. Each row is a plain TextView built in code and
 * filled from the item's name and remarks fields. Clicking a row passes that object to the current
 * itemAction. Callers change the public items list directly and then call refresh so the view
 * redraws.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Result list of the danmu search: one row per found video (its name and remarks); a click hands
 * the row's item to itemAction.
 */
public final class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> {
    public List<JSONObject> items = new ArrayList<>();
    public ItemAction itemAction;

    public interface ItemAction {
        void onItemClick(JSONObject item);
    }

    public final void refresh() {
        // Rebinds every row, since the adapter does not track which items changed.
        notifyDataSetChanged();
    }

    @Override
    public final ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(20, 15, 20, 15);
        textView.setTextSize(16);
        textView.setTextColor(Color.WHITE);
        textView.setFocusable(true);
        textView.setBackgroundResource(android.R.drawable.btn_default);
        return new ResultViewHolder(textView);
    }

    @Override
    public final void onBindViewHolder(ResultViewHolder holder, int position) {
        JSONObject item = items.get(position);
        String name = item.optString("vod_name", "");
        String remarks = item.optString("vod_remarks", "");
        // Remarks follow after two spaces only when they are not empty. For example, name "A" with
        // remarks "HD" shows "A  HD", and missing remarks show just "A". optString with a ""
        // default keeps missing keys from throwing.
        holder.text.setText(TextUtils.isEmpty(remarks) ? name : name + "  " + remarks);
        holder.text.setOnClickListener(v -> {
            // itemAction is read at click time, so a listener set after binding still gets clicks,
            // and a null one makes the click do nothing.
            if (itemAction != null) itemAction.onItemClick(item);
        });
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class ResultViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ResultViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
