/*
 * Long-click handler for Video1Activity in which action picks the behavior. Action 0 copies a text
 * to the clipboard and shows it in a toast; the text is built from the playback history, or from
 * the activity's key and value when no history is found. Any other action toggles the reset
 * preference between 0 and 1 and shows the matching select_reset label.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.Video1Activity;

import java.util.Objects;

public final class VideoLongClickListener2 implements View.OnLongClickListener {
  public final Video1Activity activity;
  public final int action;

  public VideoLongClickListener2(Video1Activity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public boolean onLongClick(View v) {
    switch (action) {
      case 0: {
        var activity = this.activity;
        int k = Video1Activity.kernel;
        // The lookup result is stored on the activity, so later code there sees the refreshed
        // history.
        activity.history = GbData.find(activity.getHistoryKey());
        String text = null;
        if (activity.history == null) {
          // The format is key|flag===url, with the app version in the flag slot when there is no
          // history.
          text = activity.getKey() + "|" + AppEnv.getVersion() + "===" + activity.getValue();
        } else {
          text = activity.history.getKey() + "|" + activity.history.getVodFlag() + "===" + activity.history.getEpisodeUrl();
        }
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText(null, text);
        cm.setPrimaryClip(data);
        ToastLogger.showToast("已复制:" + text);
        break;
      }

      default: {
        var activity = this.activity;
        int k = Video1Activity.kernel;
        Objects.requireNonNull(activity);
        // abs(reset - 1) maps 0 to 1 and 1 to 0. The label index then reads the new value back, so
        // it picks the entry for the value just stored.
        Prefs.put("reset", Math.abs(NullChecks.getReset() - 1));
        activity.binding.textView.label.setText(Dimens.getStringArray2(R.array.select_reset)[(int) NullChecks.getReset()]);
        break;
      }
    }
    return true;
  }
}
