/*
 * Switches a frame between its content children and a spinner it adds itself. showState saves each
 * content child with its visibility in hidden before making it GONE, and showing CONTENT restores
 * exactly those values and empties the map. The spinner is kept out of the map and is only
 * toggled.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Frame that shows either its own children (the content) or a centred spinner. A new layout
 * shows its content until a state is set.
 */
public class ProgressLayout extends FrameLayout {
    public static final int CONTENT = 0;
    /**
     * Neither the content nor the spinner shows.
     */
    public static final int EMPTY = 1;
    public static final int PROGRESS = 2;

    public final ProgressBar progressBar;
    /**
     * The last state passed to showState; only stored here.
     */
    public int state = CONTENT;
    /**
     * The content views hidden by the current state, each with the visibility it had before, so
     * that showContent brings back the same views.
     */
    public final Map<View, Integer> hidden = new HashMap<>();

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        // Added in the constructor, so it comes before children inflated from XML; showState skips
        // it by identity, not by index.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showContent() {
        showState(CONTENT);
    }

    public void showState(int state) {
        this.state = state;
        progressBar.setVisibility(state == PROGRESS ? View.VISIBLE : View.GONE);
        // CONTENT returns early, so the loop below runs for EMPTY, PROGRESS and any other value.
        if (state == CONTENT) {
            // Restores the saved value, so a child that was INVISIBLE before comes back INVISIBLE.
            for (Map.Entry<View, Integer> entry : hidden.entrySet()) entry.getKey().setVisibility(entry.getValue());
            hidden.clear();
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Skipping children already saved keeps their first visibility; going from PROGRESS to
            // EMPTY would otherwise store GONE and lose it.
            if (child == progressBar || hidden.containsKey(child)) continue;
            hidden.put(child, child.getVisibility());
            child.setVisibility(View.GONE);
        }
    }
}
