/*
 * Long-press listener that casts its owner by kind: kind 1 is a HistoryManager, and any other kind
 * is an ItemAdapter.GridAdapter. Either way the press is consumed.
 */
package unnamed;

import android.view.View;

/**
 * Long press on a history or keep tile: switches the grid into its delete mode, where each tile
 * shows its delete mark.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final Object owner;
    public final int kind;

    public LongClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 1:
                ((HistoryManager) owner).setShowEndIcon(true);
                return true;
            // Every kind other than 1 lands here, so the owner must be a GridAdapter or the cast
            // throws.
            default:
                ((ItemAdapter.GridAdapter) owner).setShowImages(true);
                return true;
        }
    }
}
