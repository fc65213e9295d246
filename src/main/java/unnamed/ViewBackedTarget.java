/*
 * Adapts an image-load request's callbacks to a view. Each load callback forwards to one abstract
 * show or set method, and the request object is kept so it can be read back. Size requests go to a
 * SizeHelper bound to the same view. The helper answers at once when the view has a usable size;
 * otherwise it queues the callback and registers a pre-draw listener that answers all queued
 * callbacks after layout. Start, stop and destroy do nothing here, so subclasses override them
 * when they need to react.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A load target shown in a view: each load stage goes to a show method of the subclass, and the
 * wanted size is the view's own, measured once it is laid out.
 */
public abstract class ViewBackedTarget<V extends View, Z> implements LifecycleListener<Z> {
    public final V view;
    public final SizeHelper sizeHelper;
    public TreeNodeItem request;

    public ViewBackedTarget(V view) {
        // Fails at once on a null view, since SizeHelper and every show method depend on it.
        this.view = Objects.requireNonNull(view, "Argument must not be null");
        this.sizeHelper = new SizeHelper(view);
    }

    /** The load started; shows the placeholder. */
    public abstract void showPlaceholder(Drawable placeholder);

    /** The load failed; shows the error drawable. */
    public abstract void showFallback(Drawable errorDrawable);

    /** The resource was released; shows the placeholder again. */
    public abstract void showLoading(Drawable placeholder);

    /**
     * Takes Object rather than Z, so the subclass has to cast it to the type its view displays.
     */
    public abstract void setResourceUnchecked(Object resource);

    @Override
    public void onLoadStarted(Drawable placeholder) {
        showPlaceholder(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        showFallback(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        showLoading(placeholder);
    }

    @Override
    public void onResourceReady(Object resource) {
        setResourceUnchecked(resource);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        sizeHelper.getSize(cb);
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
        sizeHelper.removeCallback(cb);
    }

    @Override
    public void setRequest(TreeNodeItem request) {
        this.request = request;
    }

    @Override
    public TreeNodeItem getRequest() {
        return request;
    }

    /**
     * Reports the view's size without padding at once when it is known, else after the next
     * layout, before the view draws.
     */
    public static final class SizeHelper implements ViewTreeObserver.OnPreDrawListener {
        public final View view;
        public final List<SizeReadyCallback> callbacks = new ArrayList<>();
        public ViewTreeObserver observer;

        public SizeHelper(View view) {
            this.view = view;
        }

        /**
         * For a laid-out view 300 wide with 20 padding on each side, the answer is 260 at once.
         * Before layout, the width is 0 and the params give nothing positive, so the callback is
         * queued.
         */
        public void getSize(SizeReadyCallback cb) {
            int width = getTargetWidth();
            int height = getTargetHeight();
            if (isValid(width) && isValid(height)) {
                cb.onSizeReady(width, height);
                return;
            }
            // The contains check stops one callback from being told twice when getSize is called
            // again before layout.
            if (!callbacks.contains(cb)) {
                callbacks.add(cb);
            }
            // One pre-draw listener per helper. clearCallbacks sets observer back to null, so a
            // later getSize registers again.
            if (observer == null) {
                observer = view.getViewTreeObserver();
                observer.addOnPreDrawListener(this);
            }
        }

        public void removeCallback(SizeReadyCallback cb) {
            callbacks.remove(cb);
        }

        public void clearCallbacks() {
            // A ViewTreeObserver can die when the view is attached elsewhere, and removing a
            // listener from a dead one throws, hence the isAlive check.
            if (observer != null && observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            }
            observer = null;
            callbacks.clear();
        }

        @Override
        public boolean onPreDraw() {
            int width = getTargetWidth();
            int height = getTargetHeight();
            if (isValid(width) && isValid(height)) {
                // The list is copied and cleared before calling out, so a callback that calls
                // getSize or removeCallback changes the fresh list, not the one being iterated.
                List<SizeReadyCallback> ready = new ArrayList<>(callbacks);
                clearCallbacks();
                for (SizeReadyCallback cb : ready) {
                    cb.onSizeReady(width, height);
                }
            }
            // Returning true lets the frame draw. While the size is still unknown, the listener
            // stays registered and checks again on the next pre-draw.
            return true;
        }

        public int getTargetWidth() {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Without layout params, only the measured width can give a size.
            return getTargetDimen(view.getWidth(), params != null ? params.width : 0,
                    view.getPaddingLeft() + view.getPaddingRight());
        }

        public int getTargetHeight() {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            return getTargetDimen(view.getHeight(), params != null ? params.height : 0,
                    view.getPaddingTop() + view.getPaddingBottom());
        }

        /** 0 means not known yet; Integer.MIN_VALUE asks for the original size (wrap_content). */
        public int getTargetDimen(int viewSize, int paramSize, int padding) {
            // The measured size minus padding wins once it is positive. The layout-param size
            // comes next, so a fixed 200 px width with 10 padding gives 190 even before measuring.
            if (viewSize - padding > 0) {
                return viewSize - padding;
            }
            if (paramSize - padding > 0) {
                return paramSize - padding;
            }
            // MATCH_PARENT (-1) never passes the checks above. WRAP_CONTENT (-2) gives the
            // original-size marker only when no layout is pending; otherwise 0 waits for layout.
            if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT && !view.isLayoutRequested()) {
                return Integer.MIN_VALUE;
            }
            return 0;
        }

        public static boolean isValid(int size) {
            // Integer.MIN_VALUE counts as valid because it is the original-size marker from
            // getTargetDimen.
            return size > 0 || size == Integer.MIN_VALUE;
        }
    }
}
