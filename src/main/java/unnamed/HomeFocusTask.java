/*
 * Runs one of three focus and notice jobs on a HomeActivity, chosen by the mode fixed at
 * construction. Mode 0 turns private mode off. If the focus view is not focusable, it schedules a
 * mode 1 task to make it focusable again after 500 ms. It then moves focus to a view chosen by
 * Assertions2.runner(). Mode 1 only sets the focus view focusable. Any other mode walks the notice
 * list and posts a MessageReadTask for each read notice until it reaches the first unread one,
 * where it posts a NoticeTask and stops.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

final public class HomeFocusTask implements Runnable {
    final public int mode;

    @Override
    public final void run() {
        int index = 0;
        switch (mode) {
            case 0:
                HomeActivity activity = this.activity;
                activity.privateMode = false;
                if (!activity.binding.focusView.isFocusable()) {
                    // A second instance of this task in mode 1 runs half a second later and
                    // restores focusability.
                    App.postDelayed(new HomeFocusTask(activity, 1), 500L);
                }
                // Focus is only moved when the activity's handler is not already the focus view.
                if (activity.handler != activity.binding.focusView) {
                    // A runner value of 0 targets the filter view and 4 targets the engine view,
                    // and either case returns early when that part is absent. Every other value
                    // falls back to the bridge view.
                    if (Assertions2.runner() == 0) {
                        if (activity.filter() == null) {
                            return;
                        }
                        activity.filter().stream.filterView.requestFocus();
                    } else if (Assertions2.runner() == 4) {
                        if (activity.engine() == null) {
                            return;
                        }
                        activity.engine().stream.engineView.requestFocus();
                    } else {
                        Assertions2.runner();
                        activity.binding.bridge.requestFocus();
                    }
                }
                return;
            case 1:
                this.activity.binding.focusView.setFocusable(true);
                return;
            default:
                HomeActivity activity2 = this.activity;
                int i = HomeActivity.helper;
                // Fails fast with a NullPointerException if the task was built with a null
                // activity.
                Objects.requireNonNull(activity2);
                List<Adm.DataBean.NoticeListBean> sites = SiteConfigHolder.getNotices();
                if (sites != null) {
                    // stops at the first notice whose id is not in the read list
                    while (true) {
                        if (index < sites.size()) {
                            // Read ids are stored as strings, so a notice with id 7 is matched
                            // against the entry "7". The list is reloaded from preferences on
                            // every pass.
                            if (!AppPrefs.getList("read_messages", new ArrayList<>()).contains(String.valueOf(sites.get(index).getId()))) {
                                App.post(new NoticeTask(activity2, 1));
                                return;
                            }
                            App.post(new MessageReadTask(activity2, 2));
                            index++;
                        } else {
                            return;
                        }
                    }
                }
                return;
        }
    }

    /**
     * Callers pass 0 for the focus restore, 1 to make the view focusable, and any other value for
     * the notice check.
     */
    public HomeFocusTask(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    final public HomeActivity activity;
}
