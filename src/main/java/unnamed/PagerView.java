/*
 * ViewPager whose arrowScroll and executeKeyEvent are final and forward to moveFocus and
 * handleKeyEvent, whose defaults run ViewPager's own code. A subclass overrides that pair;
 * ViewPager's key handling also reaches moveFocus, since it calls arrowScroll.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose arrow-key focus moves and key handling go through moveFocus and handleKeyEvent,
 * so that a subclass can replace them.
 */
public class PagerView extends ViewPager {

    /**
     * Page listener for callers that only need some of the callbacks.
     */
    public static class PageChangeListener extends SimpleOnPageChangeListener {
    }

    public PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean moveFocus(int direction) {
        // super is required: calling arrowScroll here would loop back into this method without
        // end.
        return super.arrowScroll(direction);
    }

    @Override
    public final boolean arrowScroll(int direction) {
        return moveFocus(direction);
    }

    public boolean handleKeyEvent(KeyEvent event) {
        return super.executeKeyEvent(event);
    }

    @Override
    public final boolean executeKeyEvent(KeyEvent event) {
        return handleKeyEvent(event);
    }
}
