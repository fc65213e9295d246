/*
 * A text view used as the home screen's title; it adds no behaviour beyond the inflation
 * constructor, and Listener names the type of the screen its clicks reach.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Title of the home screen. Its clicks go to the screen that implements Listener.
 */
public class CustomTitleView extends AppCompatTextView {

    /**
     * Marks the screen that owns the title. The title's click listener casts its target to this
     * type before calling the screen.
     */
    public interface Listener {
    }

    public CustomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
