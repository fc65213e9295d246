/*
 * A RecyclerView where thread, scrollTo and setSelectedItem each scroll to a position and then
 * post focus for it. The three decoration methods each add one ItemDecoration.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.FocusRunnable;

/**
 * RecyclerView of the app's dialogs and lists. Selecting an item scrolls it into view and, once
 * it is laid out, gives it focus, so the D-pad starts from that row.
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedItem(int position) {
        scrollToPosition(position);
        // The item has a view only after the next layout pass, so its focus is posted.
        post(new FocusRunnable(this, position, 2));
    }

    public void thread(int position) {
        setSelectedItem(position);
    }

    /**
     * This overloads View.scrollTo(int, int) and does not override it; it selects an item instead
     * of scrolling by pixels.
     */
    public void scrollTo(int position) {
        setSelectedItem(position);
    }

    /**
     * Each call adds a further decoration and does not replace an earlier one, so two calls apply
     * both.
     */
    public void addSpacing(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void applyDecoration(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void addSpaceDecoration(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }
}
