/*
 * RecyclerView adapter that shows four display toggles, each a row with a label, a checkbox and a
 * clickable container. Labels come from string resources in the constructor. Each checkbox state
 * is read by row position from one NullChecks preference. Rows are inflated from adapter_display
 * and wrapped in AdapterDisplayBinding, and each bind attaches click and long-click listeners that
 * receive the adapter and the position. getItemCount follows labels, so any row past index 3 would
 * show unchecked.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.ArrayList;

public final class PlaybackOptionAdapter extends RecyclerView.Adapter
{
    /**
     * Row labels in position order; this order must match the position-to-preference mapping in
     * onBindViewHolder.
     */
    public ArrayList labels;
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final View view = MiscHelpers.inflateLayout(viewGroup, R.layout.adapter_display, viewGroup, false);
        // id always holds the view being looked up, so the exception below names the first missing
        // child; it moves on only after each lookup succeeds.
        int id = R.id.check;
        final MaterialCheckBox check = (MaterialCheckBox)NullChecks.findChildViewById(view, R.id.check);
        if (check != null) {
            id = R.id.select;
            final LinearLayout select = (LinearLayout)NullChecks.findChildViewById(view, R.id.select);
            if (select != null) {
                id = R.id.text;
                final TextView text = (TextView)NullChecks.findChildViewById(view, R.id.text);
                if (text != null) {
                    final AdapterDisplayBinding inflate = new AdapterDisplayBinding((LinearLayout)view, check, select, text, 1);
                    return new OptionViewHolder(inflate);
                }
            }
        }
        // Reached when check, select or text is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int n) {
        final OptionViewHolder optionViewHolder = (OptionViewHolder)holder;
        final String s = (String)this.labels.get(n);
        ((TextView)optionViewHolder.source.text).setText((CharSequence)s);
        // each row position reflects one display preference
        boolean b = false;
        // Position 2, the play_duration row, reads NullChecks.linker(); any position past 3 leaves
        // b false.
        if (n == 0) {
            b = NullChecks.master();
        }
        else if (n == 1) {
            b = NullChecks.marker();
        }
        else if (n == 2) {
            b = NullChecks.linker();
        }
        else if (n == 3) {
            b = NullChecks.logger();
        }
        ((MaterialCheckBox)optionViewHolder.source.check).setChecked(b);
        ((LinearLayout)optionViewHolder.source.select).setOnLongClickListener((View.OnLongClickListener)new OptionLongClickListener(this, n));
        ((LinearLayout)optionViewHolder.source.select).setOnClickListener(new DisplayOptionClickListener(this, n));
        ((TextView)optionViewHolder.source.text).setGravity(17);
    }
    
    /**
     * The order of these adds fixes each label's position, and through it the preference read for
     * that row.
     */
    public PlaybackOptionAdapter() {
        (this.labels = new ArrayList()).add((Object)Dimens.getString(R.string.play_time));
        this.labels.add((Object)Dimens.getString(R.string.play_netspeed));
        this.labels.add((Object)Dimens.getString(R.string.play_duration));
        this.labels.add((Object)Dimens.getString(R.string.play_mini_progress));
    }
    
    @Override
    public final int getItemCount() {
        return this.labels.size();
    }
    
    public static final class OptionViewHolder extends RecyclerView.ViewHolder
    {
        public final AdapterDisplayBinding source;
        
        public OptionViewHolder(final AdapterDisplayBinding source) {
            super(source.getRoot());
            this.source = source;
        }
    }
}
