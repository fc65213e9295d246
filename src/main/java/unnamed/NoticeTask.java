/*
 * Runs on the home screen: reads the notice list and the stored read ids, and opens a dialog for
 * the first unread notice only, with the code and negative views hidden. The positive button
 * records the id and saves the list before dismissing. kind is not used.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the first backend notice that is not in "read_messages" (HomeFocusTask) in a NotifyDialog;
 * confirming it adds its id to that list.
 */
public final class NoticeTask implements Runnable, NotifyDialog.Listener {
    public final HomeActivity activity;
    public final int kind;

    public NoticeTask(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        List<Adm.DataBean.NoticeListBean> notices = SiteConfigHolder.getNotices();
        // No notice list, or an activity that is already finishing, means no dialog.
        if (notices == null || activity.isFinishing()) return;
        List<String> read = AppPrefs.getList("read_messages", new ArrayList<>());
        for (Adm.DataBean.NoticeListBean notice : notices) {
            // Ids are turned into strings because the stored read list holds strings.
            String id = String.valueOf(notice.getId());
            if (read.contains(id)) continue;
            NotifyDialog dialog = new NotifyDialog(activity, this);
            dialog.binding.title.setText(notice.getTitle());
            dialog.binding.text.setText(notice.getContent());
            dialog.binding.code.setVisibility(View.GONE);
            dialog.binding.negative.setVisibility(View.GONE);
            dialog.binding.positive.setOnClickListener(v -> {
                // The id is added and the whole list is saved only on confirm, so a notice
                // dismissed any other way shows again on a later run.
                read.add(id);
                AppPrefs.put("read_messages", read);
                dialog.dialog.dismiss();
            });
            dialog.dialog.show();
            // Only one dialog opens per run; the next unread notice waits for a later run.
            return;
        }
    }
}
