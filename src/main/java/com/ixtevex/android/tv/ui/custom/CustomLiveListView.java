/*
 * A VerticalGridView with only the inflation constructor, adding nothing to leanback's own focus
 * and scrolling.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

/**
 * Leanback list of the live screen's groups and channels.
 */
public class CustomLiveListView extends VerticalGridView {

    public CustomLiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
