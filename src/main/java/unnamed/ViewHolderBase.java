/*
 * Leanback view holder base whose subclasses fill their view from a QuickItem in bind.
 */
package unnamed;

import android.view.View;

public abstract class ViewHolderBase extends androidx.leanback.widget.Presenter.ViewHolder {
   public ViewHolderBase(View view) {
      super(view);
   }

   public abstract void bind(QuickItem item);
}
