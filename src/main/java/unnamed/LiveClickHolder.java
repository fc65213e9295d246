/*
 * Keeps the row's number and name views and its owning screen, typed only as Object, all fixed at
 * construction so that binding code need not look the views up again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the live screen's channel list: the channel's number and name, and the screen it
 * belongs to.
 */
public final class LiveClickHolder extends RecyclerView.ViewHolder {
    public final Object activity;
    public final TextView number;
    public final TextView name;

    public LiveClickHolder(View itemView, Object activity, TextView number, TextView name) {
        super(itemView);
        this.activity = activity;
        this.number = number;
        this.name = name;
    }
}
