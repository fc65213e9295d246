package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;

public final class VideoListener implements
        CustomUpDownView.UpListener,
        CustomUpDownView.DownListener,
        FocusConfig.FocusListener,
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
                // The value is lowered by one but never below 14. For example, 20 gives 19, and 10
                // gives 14.
                int mCurTimes = NullChecks.daemon() - 1;
                mCurTimes = Math.max(mCurTimes, 14);
                activity.binding.ensure.record.setText(String.valueOf(mCurTimes));
                NullChecks.search(mCurTimes);
                activity.loader(mCurTimes);
                break;
            default:
                // The position is moved back by 1000 and clamped at zero.
                activity.suffix(Math.max(0, activity.sender.getPosition() - 1000));
                break;
        }
    }

    @Override
    public void onSeek() {
        // This is half of string(), capped at duration plus 1000. For example, 9000 with a
        // duration of 3000 gives 4000.
        activity.slider(Math.min(activity.walker.string() / 2, activity.sender.getDuration() + 1000));
    }

    @Override
    public void onSettingsChanged(SourceItem y) {
        AppEnv.Updater.SiteRepository.save(y);
        activity.config(activity.binding.ensure.bridge, activity.adapter);
        activity.screen();
    }

    @Override
    public void onSprite(LinkItem item) {
        activity.sprite(item);
    }

    @Override
    public void onResult(Object o) {
        var result = (Result) o;
        activity.global = result.getMsg();
        result.source().setCounter(activity.handler.counter);
        int size = AppEnv.Updater.SiteRepository.getEntries().size();
        // This requires a non-empty repository and then either an empty object() with a known
        // message name or getJx() equal to 1. The && binds before the ||.
        activity.daemon = size > 0 && (result.object().isEmpty() && AppEnv.Updater.SiteRepository.getKnownNames().contains(result.getMsg()) || result.getJx() == 1);
        // Only the first result sets binder and buffer; later results leave them as they are.
        if (!activity.binder) {
            activity.binder = true;
            activity.buffer = true;
        }
        // lambda() is passed only when permit() holds; otherwise -1 is passed.
        activity.walker.enable(result, activity.daemon, activity.packet().permit() ? activity.packet().lambda() : -1);
        activity.binding.ensure.bridge.setVisibility(activity.daemon ? View.VISIBLE : View.GONE);
        // This is true only when the source has more than one item.
        activity.system(result.source().getItems().size() > 1);
        activity.driver(result.getDanmaku());
        // The model is assigned before refresh so that refresh sees the new result.
        activity.handler.model = result;
        activity.handler.refresh();
    }

    @Override
    public void onSelect(Result result) {
        try {
            result.virtual(UrlRouter.InstanceHolder.INSTANCE.handle(result));
            activity.walker.enable(result, activity.daemon, activity.packet().permit() ? activity.packet().lambda() : -1);
            activity.binding.lambda.update();
        } catch (Exception e) {
            // Failures are reported as a toast instead of propagating to the caller.
            ToastUtils.show(e.getMessage());
            e.printStackTrace();
        }
    }
}
