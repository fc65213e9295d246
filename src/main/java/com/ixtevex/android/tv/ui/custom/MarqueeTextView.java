/*
 * Single-line text view that draws its own endless marquee once the text plus a gap is wider than
 * the space between the margins and the start icon. onLayout measures the text, resets the scroll
 * position and starts or stops the scroll. scrollRunnable, posted on the main-looper handler,
 * shifts scrollX every 40 ms after a 3-second pause and requests a redraw. onDraw paints the icon,
 * then the text and repeated copies clipped to the text area. Detaching from the window stops the
 * loop.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import unnamed.BaseTextView;

public class MarqueeTextView extends BaseTextView {
    /**
     * Main-looper handler, so scrollRunnable and the fields it changes are touched on the UI
     * thread only.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int scrollStep = 1;
    public float scrollX;
    public long lastScrollTime;
    public boolean scrolling = false;
    public boolean scrollEnabled = false;
    public int iconSpace = 0;
    /**
     * Margin kept free on both sides; the clip area runs from leftMargin plus iconSpace to width
     * minus leftMargin.
     */
    public float leftMargin;
    public float spaceBetween;
    public TextPaint paint;
    public String scrollText = "";
    public float textWidth;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        setSingleLine(true);
        // No ellipsis, so the full string is measured and drawn rather than a shortened one.
        setEllipsize(null);

        leftMargin = dpToPx(16);
        spaceBetween = dpToPx(24);
        // dpToPx truncates: at density 1.5 one dp becomes a 1-pixel step.
        scrollStep = dpToPx(1);
    }

    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || !scrollEnabled || TextUtils.isEmpty(getText())) return;

            try {
                // Hold the text still for a while before it starts moving.
                long currentTime = System.currentTimeMillis();
                // lastScrollTime is reset by startScroll and by every layout, so each start or
                // re-layout holds the text still for 3000 ms, checked every 40 ms.
                if (currentTime - lastScrollTime < 3000) {
                    handler.postDelayed(this, 40);
                    return;
                }

                scrollX -= scrollStep;
                // One cycle is textWidth plus spaceBetween. With textWidth 300 and spaceBetween 48
                // the cycle is 348, so scrollX -350 wraps to -2 and the copy that follows takes
                // the first copy's place without a visible jump.
                if (scrollX < -(textWidth + spaceBetween)) {
                    scrollX += (textWidth + spaceBetween);
                }
                postInvalidateOnAnimation();
                handler.postDelayed(this, 40);
            } catch (Exception e) {
                Log.e("MarqueeTextView", "Scroll error: " + e.getMessage());
                stopScroll();
            }
        }
    };

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            // Until onLayout has filled scrollText, the plain TextView drawing is used.
            if (!scrollEnabled || TextUtils.isEmpty(scrollText)) {
                super.onDraw(canvas);
                return;
            }

            // The start drawable is drawn by hand, vertically centred at the left padding, because
            // text drawing here does not go through the normal TextView layout.
            Drawable[] drawables = getCompoundDrawables();
            Drawable drawableStart = drawables[0];
            if (drawableStart != null) {
                int iconLeft = getPaddingLeft();
                int iconTop = (getHeight() - drawableStart.getIntrinsicHeight()) / 2;
                drawableStart.setBounds(iconLeft, iconTop,
                        iconLeft + drawableStart.getIntrinsicWidth(),
                        iconTop + drawableStart.getIntrinsicHeight());
                drawableStart.draw(canvas);
            }

            paint.setColor(getCurrentTextColor());
            float textY = getBaseline();
            float availableWidth = getWidth() - leftMargin * 2;

            // Same overflow test as onLayout; text that fits is drawn once, still, at the text
            // start.
            boolean shouldScroll = (textWidth + spaceBetween) > (getWidth() - leftMargin - iconSpace - leftMargin);
            float textStartX = leftMargin + iconSpace;

            float clipRight = getWidth() - leftMargin;

            if (!shouldScroll) {
                canvas.drawText(scrollText, textStartX, textY, paint);
            } else {
                canvas.save();
                canvas.clipRect(textStartX, 0, clipRight, getHeight());
                canvas.drawText(scrollText, scrollX, textY, paint);

                // Repeat the text to fill the remaining width.
                float nextTextX = scrollX + textWidth + spaceBetween;
                float rightBound = leftMargin + availableWidth;
                if (nextTextX < rightBound) {
                    // Fills out to width minus leftMargin. Width 400, leftMargin 32, scrollX -100
                    // and cycle 348 put the next copy at 248, which is under 368, so ceil(120/348)
                    // = 1 extra copy is drawn.
                    int numExtraTexts = (int) Math.ceil((rightBound - nextTextX) / (textWidth + spaceBetween));
                    for (int i = 0; i < numExtraTexts; i++) {
                        canvas.drawText(scrollText, nextTextX, textY, paint);
                        nextTextX += (textWidth + spaceBetween);
                    }
                }
                canvas.restore();
            }
        } catch (Exception e) {
            Log.e("MarqueeTextView", "Draw error: " + e.getMessage());
            super.onDraw(canvas);
        }
    }

    public final int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void setLeftMarginDp(float dp) {
        this.leftMargin = dpToPx(dp);
    }

    public void setSpaceBetweenDp(float dp) {
        this.spaceBetween = dpToPx(dp);
    }

    public final void startScroll() {
        // A second call while running returns at once, so the pause timer is not restarted here;
        // onLayout resets it itself.
        if (scrolling) return;
        scrolling = true;
        lastScrollTime = System.currentTimeMillis();
        handler.removeCallbacks(scrollRunnable);
        handler.post(scrollRunnable);
    }

    public final void stopScroll() {
        scrolling = false;
        // Removing the pending callback ends the 40 ms repost loop; clearing scrolling also stops
        // a run already underway.
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // scrollEnabled becomes true only in onLayout, so this restarts the marquee on re-attach
        // after an earlier layout.
        if (scrollEnabled) startScroll();
    }

    @Override
    public final void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each layout turns scrolling on and recomputes the text state below.
        scrollEnabled = true;

        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableStart = drawables[0];
        if (drawableStart != null) {
            // Icon width plus its padding shifts the text start. Without a start drawable the
            // previous iconSpace is kept.
            iconSpace = drawableStart.getIntrinsicWidth() + getCompoundDrawablePadding();
        }

        if (!scrollEnabled || TextUtils.isEmpty(getText())) return;

        scrollText = getText().toString();
        textWidth = paint.measureText(scrollText);
        float availableWidth = getWidth() - leftMargin - iconSpace - leftMargin;
        // Each layout puts the text back at its start position; together with the new
        // lastScrollTime the marquee restarts from rest.
        scrollX = leftMargin + iconSpace;
        lastScrollTime = System.currentTimeMillis();

        if ((textWidth + spaceBetween) > availableWidth) {
            startScroll();
        } else {
            stopScroll();
            // For text that fits, the redraw shows it in its static position.
            invalidate();
        }
    }
}
