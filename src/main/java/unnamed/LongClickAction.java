/*
 * Long-press listener that treats every kind as a VodHomePresenter. It returns whatever the
 * presenter's listener.onBackPressed gives back, and that boolean tells the view whether the press
 * was consumed.
 */
package unnamed;

import android.view.View;

/**
 * Long press on a home VOD card (kind 4): handled by the presenter's listener, whose answer says
 * whether the press was used.
 */
public final class LongClickAction implements View.OnLongClickListener {
    public final Object owner;
    public final int kind;

    public LongClickAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            default:
                return ((VodHomePresenter) owner).listener.onBackPressed();
        }
    }
}
