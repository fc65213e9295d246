/*
 * Supplies a RecyclerView with the notice list read from SiteConfigHolder when the adapter is
 * built. onCreateViewHolder inflates adapter_info and requires four child views. onBindViewHolder
 * fills in title, description and date, and highlights the selected row. Clicks and long clicks on
 * a row go to handlers built from this adapter and that row's notice.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.lvdou.bean.Adm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class NoticeAdapter extends RecyclerView.Adapter {
    public final NoticeListener listener;
    public final List<Adm.DataBean.NoticeListBean> data = SiteConfigHolder.getNoticeList();
    /**
     * Starts at 0, so the first row's title is activated until this changes.
     */
    public int selectedPosition;

    public NoticeAdapter(NoticeListener call) {
        this.listener = call;
    }
    public static final class NoticeViewHolder extends RecyclerView.ViewHolder {
        public final AdapterInfoBinding binding;

        public NoticeViewHolder(AdapterInfoBinding call) {
            super(call.getRoot());
            this.binding = call;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup number, int zero) {
        // The child views are checked in order, with missingId tracking the one being looked up.
        // The thrown exception therefore names the first ID that is absent.
        View view = MiscHelpers.inflateLayout(number, R.layout.adapter_info, number, false);
        int missingId = R.id.describe;
        TextView describe = (TextView) Assertions.findChildView(view, R.id.describe);
        if (describe != null) {
            missingId = R.id.llList;
            LinearLayout list = (LinearLayout) Assertions.findChildView(view, R.id.llList);
            if (list != null) {
                missingId = R.id.name;
                TextView name = (TextView) Assertions.findChildView(view, R.id.name);
                if (name != null) {
                    missingId = R.id.time;
                    TextView time = (TextView) Assertions.findChildView(view, R.id.time);
                    if (time != null) {
                        return new NoticeViewHolder(new AdapterInfoBinding((LinearLayout) view, describe, list, name, time));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder number, int zero) {
        NoticeViewHolder viewHolder = (NoticeViewHolder) number;
        Adm.DataBean.NoticeListBean content = data.get(zero);
        String url = content.getContent();
        ((TextView) viewHolder.binding.name).setText(content.getTitle());
        ((TextView) viewHolder.binding.describe).setText(url.startsWith("http") && url.contains("|") ? url.split("\\|", -1)[1] : url);
        ((TextView) viewHolder.binding.time).setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(content.getUpdatetime() * 1000L)));
        ((TextView) viewHolder.binding.name).setActivated(selectedPosition == zero);
        viewHolder.binding.getRoot().setOnClickListener(new ItemClickHandler(this, content, 3));
        viewHolder.binding.getRoot().setOnLongClickListener(new LongClickHandler3(this, content, 0));
    }

    @Override
    public final int getItemCount() {
        return data.size();
    }

    public interface NoticeListener {

    }
}
