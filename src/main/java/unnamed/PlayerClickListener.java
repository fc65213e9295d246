/*
 * Click handler for Video1Activity controls; the actionId fixed at construction picks the action.
 * The actions are copying label text, toggling danmaku, playing the next or previous episode,
 * cycling the display scale, restarting the current episode and passing the position to status.
 * Any other id goes to Video1Activity.onButtonClick.
 */
package unnamed;

import android.view.View;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.Video1Activity;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class PlayerClickListener
    implements View.OnClickListener
{
    public final int actionId;
    public final Video1Activity activity;

    @Override
    public final void onClick(View view)
    {
        switch (this.actionId)
        {
            case 0:
            {
                CharSequence text = this.activity.binding.bridge.getText();
                // The first three characters are skipped: for the text "ID:abc" the copied text is
                // "abc", and text of three characters or fewer copies nothing.
                if (text.length() > 3) {
                    ClipboardHelper.copy(this.activity, text.subSequence(3, text.length()));
                }
                break;
            }

            case 1:
            {
                // The stored flag is flipped and then read again, both for the button state and to
                // choose between catch__2 (on) and for__3 (off).
                PreferenceUtils.putValue("danmu_on", !NullChecks.isDanmuOn());
                this.activity.binding.ensure.danmakuButton.setActivated(NullChecks.isDanmuOn());
                boolean enabled = NullChecks.isDanmuOn();
                DanmakuView danmakuView = this.activity.binding.lambda;
                if (enabled) {
                    danmakuView.catch__2();
                } else {
                    danmakuView.for__3();
                }
                break;
            }

            case 2:
                this.activity.playNext();
                break;

            case 3:
            {
                // Cycle to the next scale, wrapping around after the last one
                int scale = this.activity.getScale();
                String[] scales = Dimens.getStringArray2(R.array.select_scale);
                PlayerRender render = this.activity.render;
                // With four scale entries, scale 3 wraps to 0 and scale 1 becomes 2; the renderer
                // gets the new index before the activity stores it.
                if (scale == scales.length - 1) {
                    scale = 0;
                } else {
                    scale++;
                }
                render.handler(scale);
                this.activity.setScale(scale);
                break;
            }

            case 4:
                // Playback is stopped and the error hidden before searching and replaying the
                // current episode.
                this.activity.runner.stop();
                this.activity.hideError();
                this.activity.search();
                this.activity.playCurrentEpisode();
                break;

            case 5:
            {
                long position = this.activity.runner.position();
                long duration = this.activity.runner.duration();
                // Only positions in the first half are used: with duration 1000, position 400 is
                // passed to status and 600 is ignored.
                if (position >= 0L && position <= duration / 2L) {
                    this.activity.status(position);
                }
                break;
            }

            case 6:
                this.activity.playPrev();
                break;

            default:
                Video1Activity.onButtonClick(this.activity, view);
        }
    }

    public PlayerClickListener(Video1Activity activity, int actionId)
    {
        this.actionId = actionId;
        this.activity = activity;
    }
}
