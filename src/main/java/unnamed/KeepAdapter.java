/*
 * RecyclerView adapter that shows each ListUtils item as a name and remarks row; the public items
 * list is the data source, and each row's click goes to an ItemClickHandler tagged 1.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.ArrayList;
import java.util.List;

public final class KeepAdapter extends RecyclerView.Adapter {

    public static final class KeepViewHolder extends RecyclerView.ViewHolder {


        public TextView name;


        public TextView remarks;

        public KeepViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.keep_name);

            remarks = view.findViewById(R.id.keep_remarks);
        }
    }

    public Context context;


    /**
     * Callers edit this list directly; getItemCount reads its size on every call, so the adapter
     * has to be notified after changes for rows to refresh.
     */
    public List<ListUtils> items = new ArrayList<>();

    public KeepAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KeepViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_comprehensive_keep, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeepViewHolder vh = (KeepViewHolder) holder;
        ListUtils item = this.items.get(position);
        vh.name.setText(item.getName());
        vh.remarks.setText(item.getRemarks());
        // A new listener is made on every bind and captures this position's item, so a recycled
        // view never keeps the previous row's item.
        vh.itemView.setOnClickListener(new ItemClickHandler(this, item, 1));
    }
}
