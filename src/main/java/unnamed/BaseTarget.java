/*
 * Holds a request and a fixed size for a load target, and answers size queries by passing the
 * stored width and height to the callback. The lifecycle, placeholder, failure and
 * callback-removal hooks do nothing here. onLoadStarted and onLoadFailed can still be overridden,
 * while the rest are final.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class BaseTarget<T> implements LifecycleListener<T> {
    @Override
    public final void getSize(SizeReadyCallback cb) {
        // The callback runs at once, so removeCallback has nothing pending to cancel.
        cb.onSizeReady(this.width, this.height);
    }

    @Override
    public final TreeNodeItem getRequest() {
        return this.request;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public final void setRequest(TreeNodeItem request) {
        this.request = request;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    public final int height;
    /**
     * Stays null until setRequest stores a value, which getRequest then returns.
     */
    public TreeNodeItem request;
    public final int width;

    public BaseTarget() {
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public BaseTarget(int width, int height) {
        if (!BitmapSizer.isValidSize(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
        }
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }
}
