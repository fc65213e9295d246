/*
 * Builds an AlertDialog whose rows are the links' names in list order, so a tapped index maps
 * straight back to links.get(which). Each pick is routed through a ChunkListener built with this
 * dialog and kind 0, which can read isRestrictedMode and close the list through config.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * The links (LinkItem) of a video, listed by name for a video screen: a pick goes to its
 * FocusConfig.LinkListener (ChunkListener), which hands it to the screen, skipping the hidden
 * links in restricted mode, and then calls config().
 */
public final class LinkDialog {
    public static int FLAGS;
    public final ActivityContext activity;
    public final boolean restrictedMode;
    public final AlertDialog dialog;

    public LinkDialog(ActivityContext activity, List<LinkItem> links, boolean restrictedMode) {
        this.activity = activity;
        this.restrictedMode = restrictedMode;
        CharSequence[] names = new CharSequence[links.size()];
        // names keeps the same order as links; an empty list gives a dialog with no rows.
        for (int i = 0; i < names.length; i++) names[i] = links.get(i).getName();
        FocusConfig.LinkListener listener = new ChunkListener(this, 0);
        this.dialog = new AlertDialogBuilder(activity, 0)
                .setItems(names, (d, which) -> listener.onPlaybackInfo(links.get(which)))
                .create();
    }

    public boolean isRestrictedMode() {
        return restrictedMode;
    }

    /** Closes the list once a pick has been handled. */
    public void config() {
        // The check skips dismissing a dialog that is not showing, such as one that was never
        // shown.
        if (dialog.isShowing()) dialog.dismiss();
    }
}
