/*
 * Routes D-pad Up and Down on a focused text view to two optional listeners. The owner registers
 * them with setUpListener and setDownListener; onKeyDown checks the key code, calls the matching
 * listener and consumes the event, and otherwise leaves the key to the superclass. Callback and
 * Listener adapt the two interfaces so an owner can implement onTick or onRewind instead.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Player setting (speed, text size, opening, ending) changed with the D-pad: while it has focus,
 * Up calls the up listener and Down the down listener, and each such key is consumed. Without a
 * listener for that direction the key moves focus as usual.
 */
public class CustomUpDownView extends AppCompatTextView {

    public interface UpListener {
        void onSeek();
    }

    public interface DownListener {
        void onAction();
    }

    /**
     * The up action under the name onTick.
     */
    public interface Callback extends UpListener {
        void onTick();

        /**
         * A default body, so an implementation of Callback writes only onTick and still works as
         * an UpListener.
         */
        @Override
        default void onSeek() {
            onTick();
        }
    }

    /**
     * The down action under the name onRewind.
     */
    public interface Listener extends DownListener {
        void onRewind();

        @Override
        default void onAction() {
            onRewind();
        }
    }

    /**
     * While null, Up falls through to the text view's normal key handling.
     */
    public UpListener upListener;
    public DownListener downListener;

    public CustomUpDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpListener(UpListener listener) {
        this.upListener = listener;
    }

    public void setDownListener(DownListener listener) {
        this.downListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && upListener != null) {
            upListener.onSeek();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && downListener != null) {
            downListener.onAction();
            return true;
        }
        // Any other key, or Up or Down without a listener, gets the standard handling, such as
        // moving focus.
        return super.onKeyDown(keyCode, event);
    }
}
