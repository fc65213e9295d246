/*
 * Debounces clicks on a type tab with the busy flag, which performClick sets and a task posted on
 * the view clears.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.TaskRunnable2;

/**
 * Tab of the video types. A click marks the tab busy until a posted task clears it 500 ms later,
 * and clicks in that time are dropped, so a repeated OK press does not load the page twice.
 */
public class CustomTypeView extends AppCompatTextView {
    /**
     * Read and set only in performClick here; public so the posted task can clear it.
     */
    public boolean busy;

    public CustomTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // Returning true reports the click as handled, so a dropped click runs no listener and no
        // default action either.
        if (busy) return true;
        busy = true;
        postDelayed(new TaskRunnable2(this, 0), 500);
        return super.performClick();
    }
}
