/*
 * Keeps a row of elapsed time, seek bar and total time in step with a Player, in both directions.
 * setPlayer and attaching to a window call refresh, which reads the player, clamps the values into
 * the bar and reposts refreshTask while the view stays attached; detaching removes the pending
 * task, so the loop ends. Moves of the bar go the other way, from onProgressChanged to
 * Player.seekTo, and update the position text at once without waiting for the next refresh.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.DispatchRunnable6;

/**
 * Seek bar of the player overlay: position, bar and duration in one row. While attached to a
 * player it refreshes itself every flags ms. Left and right on the focused bar seek the player by
 * ten seconds.
 */
public class CustomSeekView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    /**
     * What the view reads and drives; positions and durations are in milliseconds, as refresh
     * divides them by 1000 for the text.
     */
    public interface Player {
        long getPosition();

        long getDuration();

        void seekTo(long position);
    }

    /**
     * Period of the refresh loop, in ms.
     */
    public static int flags = 1000;

    public final TextView positionView;
    public final SeekBar seekBar;
    public final TextView durationView;
    /**
     * Held in a field so that removeCallbacks cancels the very instance that was posted.
     */
    public final Runnable refreshTask = new DispatchRunnable6(this, 26);
    /**
     * Null leaves the view without a player; refresh then stops at its null check and the last
     * shown values stay.
     */
    public Player player;

    public CustomSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        positionView = createTimeView(context);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        durationView = createTimeView(context);
        addView(positionView);
        // Zero width with weight 1 lets the bar take all the room the two time labels leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(durationView);
    }

    private static TextView createTimeView(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setText(DateUtils.formatElapsedTime(0));
        // 8 dp turned into pixels for this screen's density, e.g. 16 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    public void setPlayer(Player player) {
        this.player = player;
        refresh();
    }

    /**
     * Shows the player's position and duration, then runs again after flags ms while a player is
     * set and the view is attached.
     */
    public void refresh() {
        // Removing first keeps at most one pending task, so calls from setPlayer, attach and the
        // task itself never stack several loops.
        removeCallbacks(refreshTask);
        if (player == null) return;
        long duration = Math.max(0, player.getDuration());
        // Clamped into 0..duration: a negative duration becomes 0, and position 95000 with
        // duration 90000 shows 90000.
        long position = Math.min(Math.max(0, player.getPosition()), duration);
        // The bar counts in milliseconds, so a 90 minute item gives max 5400000, and a step of
        // 10000 is ten seconds.
        seekBar.setMax((int) duration);
        // setMax widens the key step to a twentieth of the bar, so the step is set after it.
        seekBar.setKeyProgressIncrement(10000);
        seekBar.setProgress((int) position);
        positionView.setText(DateUtils.formatElapsedTime(position / 1000));
        durationView.setText(DateUtils.formatElapsedTime(duration / 1000));
        // Reposts only while attached; onAttachedToWindow calls refresh again to restart the loop.
        if (isAttachedToWindow()) postDelayed(refreshTask, flags);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only a key or touch seeks; the refresh loop's own updates do not.
        if (!fromUser || player == null) return;
        // progress is already in milliseconds, so it goes to seekTo unchanged; e.g. a Right press
        // at 30000 seeks to 40000.
        player.seekTo(progress);
        positionView.setText(DateUtils.formatElapsedTime(progress / 1000));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop that detaching stopped and shows the current values at once.
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending refresh so the loop ends with the view; refresh also checks
        // isAttachedToWindow before it reposts.
        removeCallbacks(refreshTask);
        super.onDetachedFromWindow();
    }
}
