/*
 * A leanback HorizontalGridView whose only addition is a setter that takes the app's
 * ItemSelectedListener for item selection.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

import unnamed.ItemSelectedListener;

/**
 * Leanback row of the app's tabs, flags and episodes.
 */
public class CustomHorizontalGridView extends HorizontalGridView {

    public CustomHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is installed as leanback's child-view-holder selection listener and replaces
     * any listener set before it.
     */
    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        setOnChildViewHolderSelectedListener(listener);
    }
}
