/*
 * Hand-written view binding: the constructor looks up every view of the simple home layout once by
 * id and keeps each in a final field, and inflate creates the layout and wraps it. Each view's
 * type comes from the field it is assigned to, so every id in fragment_home_simple must name a
 * view of that class or the assignment throws ClassCastException. An id missing from the layout
 * leaves its field null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.custom.CustomVerticalGridView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

/** View binding of fragment_home_simple (SimpleHomeFragment): clock, weather with three days, buttons and the video grid. */
public final class HomeSimpleBinding implements FragmentBinding {
    public final LinearLayout root;
    public final TextView bigClock, dateText;
    public final LinearLayout weatherContainer;
    public final ImageView weatherIcon;
    public final TextView weatherLocation, weatherCondition, weatherTemp, weatherToday;
    public final TextView day1Date, day2Date, day3Date, day1Temp, day2Temp, day3Temp;
    public final ImageView day1Icon, day2Icon, day3Icon;
    public final TextView btnSearch, btnLive, btnHistory, btnCollect, btnRanking, btnMine;
    public final ProgressLayout progressLayout;
    public final CustomVerticalGridView recycler;

    public HomeSimpleBinding(View view) {
        // The given view must be the layout's root LinearLayout; any other view type makes this
        // cast throw.
        root = (LinearLayout) view;
        bigClock = view.findViewById(R.id.big_clock);
        dateText = view.findViewById(R.id.date_text);
        weatherContainer = view.findViewById(R.id.weather_container);
        weatherIcon = view.findViewById(R.id.weather_icon);
        weatherLocation = view.findViewById(R.id.weather_location);
        weatherCondition = view.findViewById(R.id.weather_condition);
        weatherTemp = view.findViewById(R.id.weather_temp);
        weatherToday = view.findViewById(R.id.weather_today);
        day1Date = view.findViewById(R.id.day1_date);
        day2Date = view.findViewById(R.id.day2_date);
        day3Date = view.findViewById(R.id.day3_date);
        day1Temp = view.findViewById(R.id.day1_temp);
        day2Temp = view.findViewById(R.id.day2_temp);
        day3Temp = view.findViewById(R.id.day3_temp);
        day1Icon = view.findViewById(R.id.day1_icon);
        day2Icon = view.findViewById(R.id.day2_icon);
        day3Icon = view.findViewById(R.id.day3_icon);
        btnSearch = view.findViewById(R.id.btn_search);
        btnLive = view.findViewById(R.id.btn_live);
        btnHistory = view.findViewById(R.id.btn_history);
        btnCollect = view.findViewById(R.id.btn_collect);
        btnRanking = view.findViewById(R.id.btn_ranking);
        btnMine = view.findViewById(R.id.btn_mine);
        progressLayout = view.findViewById(R.id.progress_layout);
        recycler = view.findViewById(R.id.simple_recycler);
    }

    public static HomeSimpleBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // With attach false, inflate returns the layout's own root, which is what the constructor
        // needs; with attach true it returns the container instead.
        return new HomeSimpleBinding(inflater.inflate(R.layout.fragment_home_simple, container, attach));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
