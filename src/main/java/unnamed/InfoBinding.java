/*
 * Holds the info bar's views, already found, so callers set the number, name, programme and clock
 * text without lookups. getRoot hands out the bar's LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the live screen's info bar: channel number, title (channel name), the guide's current
 * programme and the clock.
 */
public final class InfoBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView number;
    public final TextView title;
    public final TextView epg;
    public final TextView time;

    /**
     * The views are stored as given; none is checked for null.
     */
    public InfoBinding(LinearLayout root, TextView number, TextView title, TextView epg, TextView time) {
        this.root = root;
        this.number = number;
        this.title = title;
        this.epg = epg;
        this.time = time;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
