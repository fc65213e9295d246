/*
 * Seek bar that adds a tick-mark drawable owned by a helper. It keeps that drawable in step with
 * the view's drawable state and draws it after the base content.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.fsttaf.viq.R;

public final class ThemedSeekBar extends SeekBar {
    public final SeekBarHelper helper;

    public ThemedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);
        ViewHelper.checkAppCompatTheme(this, this.getContext());
        this.helper = new SeekBarHelper(this);
        this.helper.loadFromAttributes(attrs, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarHelper helper = this.helper;
        Drawable tickMark = helper.tickMark;
        // Pushes the view's current state to the tick mark. Stateless drawables are skipped, and
        // the view is redrawn only when setState reports a change.
        if (tickMark != null && tickMark.isStateful() && tickMark.setState(helper.view.getDrawableState())) {
            helper.view.invalidateDrawable(tickMark);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable tickMark = this.helper.tickMark;
        if (tickMark != null) {
            // Ends any running state transition so the tick mark matches the rest of the bar at
            // once.
            tickMark.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Called after the base drawing, so the tick marks are painted over it.
        this.helper.drawTickMarks(canvas);
    }
}
