/*
 * A leanback vertical grid with one helper that selects a position.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

/**
 * Leanback grid of the video pages.
 */
public class CustomVerticalGridView extends VerticalGridView {

    public CustomVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Jumps to the position without animation and selects it, e.g. back to the top of the grid.
     */
    public void moveToPosition(int position) {
        // setSelectedPosition scrolls so the item is in view without animating, unlike
        // setSelectedPositionSmooth.
        setSelectedPosition(position);
    }
}
