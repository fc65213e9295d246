/*
 * Wraps a horizontal RecyclerView (buffer) whose adapter is an else_ month adapter; the
 * constructor installs the layout manager first and then the adapter. cipher asks the adapter for
 * a month's page index and scrolls there. bundle() hands back the layout manager, so callers can
 * read the first and last visible pages through random() and reader().
 */
package com.google.android.material.datepicker;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for material's month pager, not the library's own code: written under
 * com.google.android.material.datepicker only so that first-commit code that names it compiles (the
 * served library keeps its class private or under another name).
 * Month pager of a date picker: a horizontal list of month pages (buffer) and the month it shows.
 */
public class for_ {
    public final Pages buffer;

    public for_(Context context, else_ months) {
        buffer = new Pages(context);
        buffer.setLayoutManager(new Layout(context));
        buffer.setAdapter(months);
    }

    public Layout bundle() {
        // The cast holds only because the constructor installs a Layout; setting another layout
        // manager on buffer makes this throw ClassCastException.
        return (Layout) buffer.getLayoutManager();
    }

    /** Scrolls to the page of the given month. */
    public void cipher(Month month) {
        // Jumps straight to the page without animating; it relies on the adapter being the else_
        // set in the constructor.
        buffer.scrollToPosition(buffer.getAdapter().position(month));
    }

    public static class Pages extends RecyclerView {
        public Pages(Context context) {
            super(context);
        }

        @Override
        public else_ getAdapter() {
            // The covariant override lets callers use else_ methods without a cast, but it throws
            // if any other adapter type is set.
            return (else_) super.getAdapter();
        }
    }

    public static class Layout extends LinearLayoutManager {
        public Layout(Context context) {
            // Not reversed, so page 0 is laid out first and later months follow it.
            super(context, HORIZONTAL, false);
        }

        /** First visible page. */
        public int random() {
            // Returns RecyclerView.NO_POSITION (-1) when no page is laid out yet, for example
            // before the first layout pass.
            return findFirstVisibleItemPosition();
        }

        /** Last visible page. */
        public int reader() {
            return findLastVisibleItemPosition();
        }
    }
}
