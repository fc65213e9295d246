/*
 * Handles an episode pick in the group dialog in a fixed order. First the group dialog closes.
 * Then the episode goes to the search dialog's listener, or, when none is set, is posted through
 * Globals as a DanmuUrlEvent. Last, the search dialog closes if it is still shown.
 */
package unnamed;

import android.app.AlertDialog;

/**
 * Episode choice in the play-group dialog of the danmu search. 8: the group dialog closes, the
 * search dialog's episode listener gets the URL and name, and the search dialog closes.
 */
public final class IndexedDialogAction implements DanmuSearchDialog.GroupAdapter.GroupListener {
    public final DanmuSearchDialog owner;
    public final AlertDialog dialog;
    public final int kind;

    public IndexedDialogAction(DanmuSearchDialog owner, AlertDialog dialog, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onEpisodeClick(String url, String name) {
        switch (kind) {
            case 8:
            // Every kind takes this branch, since default shares it with 8.
            default:
                dialog.dismiss();
                DanmuSearchDialog.EpisodeListener listener = owner.episodeListener;
                if (listener != null) listener.onEpisodeSelect(url, name);
                else Globals.getInstance().post(new DanmuUrlEvent(url));
                // The shown check keeps an already closed search dialog from being dismissed
                // twice.
                if (owner.shown) owner.dismiss();
                break;
        }
    }
}
