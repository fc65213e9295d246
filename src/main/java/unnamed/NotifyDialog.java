/*
 * Builds a notification dialog from the dialog_notify layout. The constructor looks up seven
 * required child views, wraps them with the root in a LayoutBinding, and creates an AlertDialog
 * around that root. The dismiss callback does nothing. getReleaseUrl returns the default URL or a
 * stored override, cut back to the part before any "blob" or "raw" segment.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotifyDialog implements DialogInterface.OnDismissListener {
	public final Listener listener;
	public final LayoutBinding binding;
	public final androidx.appcompat.app.AlertDialog dialog;
	public Activity activity;

	public NotifyDialog(Activity activity, Listener listener) {
		this.listener = listener;
		this.activity = activity;

		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_notify, null, false);
		// i always holds the id being looked up, so if a lookup fails the exception names that
		// view.
		int i = R.id.bottom;
		LinearLayout bottom = (LinearLayout) CommonUtils.findChildViewById(view, i);
		if (bottom != null) {
			i = R.id.code;
			ImageView code = (ImageView) CommonUtils.findChildViewById(view, i);
			if (code != null) {
				i = R.id.negative;
				TextView negative = (TextView) CommonUtils.findChildViewById(view, i);
				if (negative != null) {
					i = R.id.positive;
					TextView positive = (TextView) CommonUtils.findChildViewById(view, i);
					if (positive != null) {
						i = R.id.test;
						TextView test = (TextView) CommonUtils.findChildViewById(view, i);
						if (test != null) {
							i = R.id.text;
							TextView text = (TextView) CommonUtils.findChildViewById(view, i);
							if (text != null) {
								i = R.id.title;
								TextView title = (TextView) CommonUtils.findChildViewById(view, i);
								if (title != null) {
									this.binding = new LayoutBinding((RelativeLayout) view, bottom, code, negative, positive, test, text, title, 2);
									// Reached only when every lookup succeeded; the early return
									// skips the throw below.
									this.dialog = new AlertDialogBuilder(activity, 0).setView((RelativeLayout) view).create();
									return;
								}
							}
						}
					}
				}
			}
		}
		// Thrown at the first null lookup, so binding and dialog are never left unset on a
		// returned object.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {

	}

	public final String getReleaseUrl() {
		String releaseUrl = UrlConfig.DEFAULT.getUrl();
		// "{}" is both the fallback and the empty-config marker, so parsing is skipped when no
		// custom config is stored.
		String config = Prefs.getString("custom_config", "{}");
		try {
			if (!config.equals("{}"))
				releaseUrl = (new JSONObject(config)).optString("release_url", releaseUrl);
		} catch (JSONException e) {
			// Malformed JSON is logged, and the default URL is kept.
			e.printStackTrace();
		}
		if (releaseUrl.contains("blob")) {
			// Keeps the text before the first "blob": "a/b/blob/c" becomes "a/b/".
			releaseUrl = releaseUrl.split("blob")[0];
		}
		if (releaseUrl.contains("raw")) {
			// Runs on the already-trimmed value, so a URL holding both markers is cut at whichever
			// comes first.
			releaseUrl = releaseUrl.split("raw")[0];
		}
		return releaseUrl;
	}

	public interface Listener {
	}
}
