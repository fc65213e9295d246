/*
 * Passes the ListView to the AutoScrollTouchListener base and keeps it as a typed field.
 */
package unnamed;

import android.widget.ListView;

public final class ListViewHolder extends AutoScrollTouchListener {

    public final ListView listView;

    public ListViewHolder(ListView itemView) {
        super(itemView);
        listView = itemView;
    }
}
