/*
 * One long-click listener serves two screens, chosen by the kind given at construction. Kind 0
 * treats the owner as the cast screen and copies the player's display text into the control bar.
 * Any other kind treats the owner as the live screen and hands the current stream to an external
 * viewer. The owner must be the matching activity type, or the cast throws.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.CastActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

public final class ActivityLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final BindingActivity owner;

    public ActivityLongClickListener(final BindingActivity owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(final View view) {
        int kind = this.kind;
        boolean handled = true;
        switch (kind) {
            case 0: {
                // Cast screen: show the player's text in the control bar
                CastActivity activity = (CastActivity) this.owner;
                ((ControlBinding) activity.binding.control).textView.setText(activity.player.getDisplayText());
                return true;
            }
            default: {
                // Live screen: hand the current stream to an external player
                LiveActivity activity = (LiveActivity) this.owner;
                // With an empty player the method returns false, so the long click is not
                // consumed.
                if (activity.player.isEmpty()) {
                    handled = false;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The read-URI grant lets the receiving player open the stream's URI, and the
                    // headers and title travel along as extras.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("headers", activity.player.getHeaders());
                    intent.putExtra("title", ((InfoBinding) activity.binding.holder).title.getText());
                    intent.setDataAndType(activity.player.getUri(), "video/*");
                    activity.startActivity(IntentUtil.wrap(intent));
                }
                return handled;
            }
        }
    }
}
