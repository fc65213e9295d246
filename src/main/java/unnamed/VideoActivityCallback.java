/*
 * Routes callbacks from a custom up/down view, a result source and an action helper into a
 * VideoActivity. onResult filters incoming results and appends the survivors to the activity's
 * adapter. onRewind moves the ending back one second, onSelect shows a title, and onTick raises
 * playback speed by 0.1 and applies it.
 */
package unnamed;

import android.view.View;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class VideoActivityCallback implements CustomUpDownView.Callback, CustomUpDownView.Listener, ResultCallback, ActionHelper.Callback {
    public final VideoActivity activity;

    public VideoActivityCallback(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public final void onResult(Object obj) {
        DetailData data = (DetailData) obj;
        // The list is filtered in place through its iterator, so it must support remove, and the
        // same filtered list is then appended.
        List<ResultItem> list = data.bridge();
        Iterator<ResultItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            ResultItem item = iterator.next();
            boolean equals = this.activity.getSiteKey().equals(item.getKey());
            boolean remove = true;
            // items of the current or an excluded key are dropped, the rest must match the keyword
            if (!equals && !this.activity.runner.contains(item.getKey())) {
                String keyword = Objects.toString(this.activity.binding.keywordView.getTag(), "");
                boolean exact = this.activity.cursor;
                String name = item.getName();
                // Exact mode keeps only names equal to the keyword, otherwise substring match. A
                // null tag becomes "", which keeps every name in substring mode.
                remove = !(exact ? name.equals(keyword) : name.contains(keyword));
            }
            if (remove) {
                iterator.remove();
            }
        }
        ItemAdapter adapter = this.activity.protect;
        // Survivors are appended after the adapter's current items.
        adapter.addAll(adapter.size(), list);
        this.activity.binding.resultView.setVisibility(View.VISIBLE);
        if (this.activity.config) {
            this.activity.playPrev();
        }
        // Once any result survives, the activity's engine runnable is removed from the app's
        // pending callbacks.
        if (!list.isEmpty()) {
            App.removeCallbacks(this.activity.engine);
        }
    }

    @Override
    public final void onRewind() {
        // Clamped at zero: a position of 600 ms gives max(0, -400) = 0.
        this.activity.setEnding(Math.max(0L, this.activity.sender.getPosition() - 1000));
    }

    @Override
    public final void onSelect(String str) {
        this.activity.showTitle(str, false);
    }

    @Override
    public final void onTick() {
        this.activity.binding.ensure.permit.setText(this.activity.walker.raiseSpeed(0.1f));
        this.activity.sender.adapter(this.activity.walker.speed());
    }
}
