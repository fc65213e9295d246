package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Plain stand-in for the MarqueeView library's view (com.sunfusheng:marqueeview, not served): a
 * ViewFlipper, so a layout or binding that names it still builds; it adds no scrolling text.
 */
public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
