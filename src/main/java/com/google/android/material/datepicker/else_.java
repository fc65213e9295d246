/*
 * Maps page positions to months for a horizontal month pager: position 0 is the constraints' start
 * month and each later position is one month further on. The start month and the page count are
 * read once, when the adapter is built, so later changes to the constraints are not seen. Each
 * page is a bare TextView that shows its month's long name, and position() turns a month back into
 * a page index for scrolling.
 */
package com.google.android.material.datepicker;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for material's month pager adapter, not the library's own code: written under
 * com.google.android.material.datepicker only so that first-commit code that names it compiles (the
 * served library keeps its class private or under another name).
 * Pages of a month pager: one page a month from the constraints' start to their end.
 */
public class else_ extends RecyclerView.Adapter<else_.Page> {
    /**
     * First page's month; every position is counted from it.
     */
    final Month start;
    final int count;

    public else_(CalendarConstraints constraints) {
        start = constraints.getStart();
        // Fixed at construction; getItemCount reports it through if__3.
        count = constraints.getMonthSpan();
    }

    /** The month shown on the given page. */
    public Month while__2(int position) {
        // Counts forward from start; for example, with start in January, position 13 gives
        // February of the following year.
        return start.monthsLater(position);
    }

    /** Number of pages. */
    public int if__3() {
        return count;
    }

    int position(Month month) {
        // Counts the months from start to the given month, which is the page index that
        // for_.cipher scrolls to.
        return start.monthsUntil(month);
    }

    @Override
    public int getItemCount() {
        return if__3();
    }

    @Override
    public Page onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each page is a plain TextView with no layout params of its own; its text is set only in
        // onBindViewHolder.
        return new Page(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Page holder, int position) {
        ((TextView) holder.itemView).setText(while__2(position).getLongName());
    }

    public static class Page extends RecyclerView.ViewHolder {
        public Page(TextView view) {
            super(view);
        }
    }
}
