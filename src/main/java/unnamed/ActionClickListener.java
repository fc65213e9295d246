package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int position;
    public final CardDialog handler;

    public ActionClickListener(CardDialog handler, int n) {
        this.position = n;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        // Every position value takes the default branch, so each click calls appendDigit.
        switch (this.position) {
            default:
                CardDialog card = this.handler;
                card.appendDigit(view);
                return;
        }
    }
}
