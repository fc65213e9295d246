/*
 * Applies a quality choice both in the shown result and in the adapter, then redraws the rows and
 * notifies the listener.
 */
package unnamed;

import android.view.View;

/**
 * Click on a row of the quality adapter: chooses that quality in the shown result, remembers it
 * for the next result, redraws the rows and hands the result to the screen's listener.
 */
public final class QualityClickHandler implements View.OnClickListener {
    public final WrapperHolder adapter;
    public final int position;

    public QualityClickHandler(WrapperHolder adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.model.getSource().setCounter(position);
        adapter.counter = position;
        // Every row is redrawn so that the old choice loses its mark and the new one gains it.
        // Only then does the listener hear of the change.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        adapter.listener.onSelect(adapter.model);
    }
}
