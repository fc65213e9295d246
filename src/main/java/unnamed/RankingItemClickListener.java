/*
 * Ties one ranking row to its item, so that a click hands that item to the ranking screen, but
 * only when the adapter's context is that screen.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.RankingActivity;

/**
 * Click on a row of the comprehensive ranking (kind 0, RankingAdapter): opens the ranked video in
 * the ranking screen.
 */
public final class RankingItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final RankingItem item;
    public final int kind;

    public RankingItemClickListener(Object owner, RankingItem item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // owner must be a RankingAdapter; any other owner makes this cast throw
        // ClassCastException.
        RankingAdapter adapter = (RankingAdapter) owner;
        if (adapter.context instanceof RankingActivity) {
            ((RankingActivity) adapter.context).openVideo(item);
        }
    }
}
