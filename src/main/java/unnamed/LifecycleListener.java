/*
 * Callback contract for a load target. The page drives onStart, onStop and onDestroy, the loader
 * drives the load stages, and getSize hands over a SizeReadyCallback that removeCallback
 * withdraws. setRequest and getRequest keep the current request on the target.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A load target that also follows its page's lifecycle: it is told of start, stop and destroy,
 * of each stage of a load, and it reports the size it wants.
 */
public interface LifecycleListener<T> {
    void onStart();

    void onStop();

    void onDestroy();

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(Object resource);

    /** The resource was released; targets that show nothing for that keep this no-op. */
    default void onLoadCleared(Drawable placeholder) {
    }

    void getSize(SizeReadyCallback cb);

    void removeCallback(SizeReadyCallback cb);

    void setRequest(TreeNodeItem request);

    TreeNodeItem getRequest();
}
