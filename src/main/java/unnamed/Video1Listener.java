/*
 * Lets one object serve several Video1Activity callbacks: the up/down buttons, quality and
 * selector choices, auth results and danmaku episode picks. mode picks the onAction behaviour.
 * Most callbacks read and change fields of the activity directly, so they must run while that
 * activity and its views exist.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;

import java.util.Objects;

public final class Video1Listener implements
        CustomUpDownView.UpListener,
        CustomUpDownView.DownListener,
        WrapperHolder.QualityListener,
        SelectorHolder.SelectListener,
        AuthResultListener,
        DanmuSearchDialog.EpisodeListener {

    public final Video1Activity activity;
    public final int mode;

    public Video1Listener(Video1Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        switch (mode) {
            case 0: {
                // Subtracts one from the stored value and then raises the result to at least 14.
                // For example, 10 becomes 9 and then 14, while 20 becomes 19. The result is shown,
                // stored through search and applied.
                int mCurTimes = NullChecks.daemon() - 1;
                mCurTimes = Math.max(mCurTimes, 14);
                activity.binding.ensure.record.setText(String.valueOf(mCurTimes));
                NullChecks.search(mCurTimes);
                activity.showDanmakuSize(mCurTimes);
                break;
            }
            default: {
                // Steps back one second, but not below zero. For example, position 5200 gives 4200
                // and position 500 gives 0.
                activity.status(Math.max(0, activity.render.getPosition() - 1000));
                break;
            }
        }
    }

    @Override
    public void onEpisodeSelect(String url, String name) {
        activity.loadDanmakuUrl(url);
    }

    @Override
    public void onSeek() {
        // This is half of duration(), capped at getDuration() plus 1000. For example, 9000 with a
        // duration of 3000 gives 4000.
        activity.seekTo(Math.min(activity.runner.duration() / 2, activity.render.getDuration() + 1000));
    }

    @Override
    public void onSettingsChanged(SourceItem y) {
        AppEnv.Updater.SiteRepository.save(y);
        // Closes the parse list and then replays the current episode, so the source saved just
        // before takes effect.
        activity.closeParseList(activity.binding.ensure.bridge, activity.contentView);
        activity.playCurrentEpisode();
    }

    @Override
    public void onResult(Object o) {
        var result = (DetailData) o;
        var data = result.getVideos();
        // Entries are dropped when their flag equals currentFlagName() or is in parser, or when the title
        // fails the tag test. The test is an exact match when binder is set and containment
        // otherwise. A null tag compares as an empty string.
        data.removeIf(bean -> activity.currentFlagName().equals(bean.getId()) || activity.parser.contains(bean.getId()) || !(activity.binder ? bean.getName().equals(Objects.toString(activity.binding.tagView.getTag(), "")) : bean.getName().contains(Objects.toString(activity.binding.tagView.getTag(), ""))));
        // Appends the remaining videos after the adapter's current items, so earlier results are
        // kept.
        activity.adapter.addAll(activity.adapter.size(), data);
        activity.binding.emptyView.setVisibility(View.VISIBLE);
        if(activity.writer)activity.focusEpisodes();
        // The cursor callback is removed only when at least one video survived the filter.
        if (!data.isEmpty()) App.removeCallbacks(activity.cursor);
    }

    @Override
    public void onSelect(DetailData result) {
        try {
            result.setSourceUrl(UrlRouter.InstanceHolder.INSTANCE.handle(result));
            // Passes the site's lambda() value when permit() is true, and -1 otherwise.
            activity.runner.playResult(result, activity.buffer, activity.getSite().permit() ? activity.getSite().lambda() : -1);
            activity.binding.lambda.update();
        } catch (Exception e) {
            ToastLogger.show(e.getMessage());
            e.printStackTrace();
        }
    }
}
