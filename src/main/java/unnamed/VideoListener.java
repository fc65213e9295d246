/*
 * Lets one object serve several VideoActivity callbacks: the up/down buttons, link and quality
 * picks, auth results and selector choices. mode picks the onAction behaviour. onResult copies the
 * message and counter into the activity, decides whether parsing is needed, starts playback and
 * refreshes the grids and danmaku. onSelect replays with a routed URL.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;

public final class VideoListener implements
        CustomUpDownView.UpListener,
        CustomUpDownView.DownListener,
        FocusConfig.LinkListener,
        AuthResultListener,
        WrapperHolder.QualityListener,
        SelectorHolder.SelectListener
{

    public final VideoActivity activity;
    public final int mode;

    public VideoListener(VideoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        switch (mode) {
            case 0:
                // Subtracts one from the stored value and then raises the result to at least 14.
                // For example, 10 becomes 9 and then 14. The result is shown, stored through
                // search and used as the subtitle size.
                int mCurTimes = NullChecks.daemon() - 1;
                mCurTimes = Math.max(mCurTimes, 14);
                activity.binding.overlayControl.textControl.setText(String.valueOf(mCurTimes));
                NullChecks.search(mCurTimes);
                activity.setSubtitleSize(mCurTimes);
                break;
            default:
                // Sets the opening one second before the current position, but not below zero. For
                // example, 800 gives 0.
                activity.setOpening(Math.max(0, activity.sender.getPosition() - 1000));
                break;
        }
    }

    @Override
    public void onSeek() {
        // This is half of duration(), capped at getDuration() plus 1000. For example, 9000 with a
        // duration of 3000 gives 4000.
        activity.setEnding(Math.min(activity.walker.duration() / 2, activity.sender.getDuration() + 1000));
    }

    @Override
    public void onSettingsChanged(SourceItem y) {
        AppEnv.Updater.SiteRepository.save(y);
        activity.setGridAdapter(activity.binding.overlayControl.parseGrid, activity.adapter);
        activity.replayWithParse();
    }

    @Override
    public void onPlaybackInfo(LinkItem item) {
        activity.playLink(item);
    }

    @Override
    public void onResult(Object o) {
        var result = (DetailData) o;
        activity.global = result.getMsg();
        // Gives the result's source the handler's counter before the handler gets this result as
        // its model further down.
        result.getSource().setCounter(activity.handler.counter);
        int size = AppEnv.Updater.SiteRepository.getEntries().size();
        // This requires a non-empty repository and then either an empty getPlayUrl() with a flag
        // of the config's parse list or getJx() equal to 1. The && binds before the ||.
        activity.daemon = size > 0 && (result.getPlayUrl().isEmpty() && AppEnv.Updater.SiteRepository.getKnownNames().contains(result.getFlag()) || result.getJx() == 1);
        // Only the first result sets both flags. Later results leave binder and buffer as they
        // are.
        if (!activity.binder) {
            activity.binder = true;
            activity.buffer = true;
        }
        // The third argument is the site's lambda() when permit() is true, and -1 otherwise.
        activity.walker.playResult(result, activity.daemon, activity.getSite().permit() ? activity.getSite().lambda() : -1);
        // The parse grid is shown exactly when the daemon test above was true.
        activity.binding.overlayControl.parseGrid.setVisibility(activity.daemon ? View.VISIBLE : View.GONE);
        // The select grid appears only when the source has more than one item.
        activity.setSelectGridVisible(result.getSource().getItems().size() > 1);
        activity.loadDanmaku(result.getDanmaku());
        activity.handler.model = result;
        activity.handler.notifyDataSetChanged();
    }

    @Override
    public void onSelect(DetailData result) {
        try {
            result.setSourceUrl(UrlRouter.InstanceHolder.INSTANCE.handle(result));
            activity.walker.playResult(result, activity.daemon, activity.getSite().permit() ? activity.getSite().lambda() : -1);
            activity.binding.danmakuView.update();
        } catch (Exception e) {
            ToastLogger.show(e.getMessage());
            e.printStackTrace();
        }
    }
}
