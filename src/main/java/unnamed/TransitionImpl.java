/*
 * Adapts an untyped transition object to fragment transitions. Subclasses implement cloning,
 * merging, targeting and starting transitions, while the helpers here handle transition names and
 * view bounds. captureNames and swapSharedElements read and clear names through ViewCompat.
 * swapSharedElements moves each outgoing name onto the matching incoming view and schedules a
 * NameRestoreRunnable to undo the swap. addTransitioningView gathers a view and its named
 * descendants. getBoundsOnScreen maps a view's rectangle to screen coordinates through every
 * ancestor's transform and scroll.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

@SuppressLint({"UnknownNullness"})
public abstract class TransitionImpl {
    public abstract Object cloneTransition(Object obj);

    public abstract void configureTransitions(Object obj, Object obj2, ArrayList<View> arrayList, Object obj3, ArrayList<View> arrayList2, Object obj4, ArrayList<View> arrayList3);

    public abstract boolean isSupported(Object obj);

    public abstract Object mergeTogether(Object obj, Object obj2, Object obj3);

    public abstract Object mergeTransitions(Object obj, Object obj2, Object obj3);

    public abstract void setEpicenterRect(Object obj, Rect rect);

    public abstract void setTargets(Object obj, ArrayList<View> arrayList);

    public abstract Object wrapInSet(Object obj);

    // The default runs the action at once, ignoring both the transition and the cancel holder.
    public void runWhenReady(Object obj, CancelSignalHolder cancelSignalHolder, Runnable runnable) {
        runnable.run();
    }

    public abstract void beginDelayedTransition(ViewGroup viewGroup, Object obj);

    public abstract void setEpicenter(Object obj, View view);

    // Returns each view's transition name in list order, with null where a view has none, and
    // clears every name, so the returned list is the only record of them.
    public final ArrayList<String> captureNames(ArrayList<View> views) {
        ArrayList<String> names = new ArrayList<>();
        int size = views.size();
        for (int i = 0; i < size; i++) {
            View view = views.get(i);
            WeakHashMap<View, ViewState> weakHashMap = ViewCompat.viewStates;
            names.add(ViewCompat.impl.getTransitionName(view));
            ViewCompat.impl.setTransitionName(view, null);
        }
        return names;
    }

    // A null list and an empty list both count as empty.
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    // Matches views by identity (==), not by equals, both for the view and for its children.
    public static void addTransitioningView(List<View> list, View view) {
        boolean found;
        int size = list.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                found = false;
                break;
            } else if (list.get(i) == view) {
                found = true;
                break;
            } else {
                i++;
            }
        }
        // An unnamed view is not added, so the loop below has nothing to walk and none of its
        // descendants are considered.
        if (!found) {
            WeakHashMap<View, ViewState> weakHashMap = ViewCompat.viewStates;
            if (ViewCompat.impl.getTransitionName(view) != null) {
                list.add(view);
            }
            // The bound is re-read on each pass, so appended children are visited too. Only named
            // views enter the list, so the walk stops below any unnamed child. For example, a
            // named group whose named child holds a named grandchild adds all three, while a
            // grandchild under an unnamed child is skipped.
            for (int i2 = size; i2 < list.size(); i2++) {
                View view2 = list.get(i2);
                if (view2 instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view2;
                    int childCount = viewGroup.getChildCount();
                    for (int i3 = 0; i3 < childCount; i3++) {
                        View childAt = viewGroup.getChildAt(i3);
                        int i4 = 0;
                        boolean childFound = false;
                        // only the entries present before this call are checked for duplicates
                        while (true) {
                            if (i4 >= size) {
                                break;
                            } else if (list.get(i4) == childAt) {
                                childFound = true;
                                break;
                            } else {
                                i4++;
                            }
                        }
                        if (!childFound) {
                            if (ViewCompat.impl.getTransitionName(childAt) != null) {
                                list.add(childAt);
                            }
                        }
                    }
                }
            }
        }
    }

    public abstract void addTargets(Object obj, View view, ArrayList<View> arrayList);

    public abstract void removeTarget(Object obj, View view);

    public abstract void removeTargets(Object obj, View view, ArrayList<View> arrayList);

    public abstract void swapTargets(Object obj, ArrayList<View> arrayList, ArrayList<View> arrayList2);

    // For each outgoing view that has a name, clears the name and moves it to the incoming view
    // whose name equals the mapped value.
    public final void swapSharedElements(View view, ArrayList<View> outViews, ArrayList<View> inViews, ArrayList<String> inNames, Map<String, String> nameMap) {
        // The count comes from inViews but also indexes outViews and inNames, so both must hold at
        // least that many entries.
        int size = inViews.size();
        ArrayList outNames = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            View view2 = outViews.get(i);
            WeakHashMap<View, ViewState> weakHashMap = ViewCompat.viewStates;
            String transitionName = ViewCompat.impl.getTransitionName(view2);
            // Nulls are recorded too, keeping outNames aligned with outViews by index for the
            // restore.
            outNames.add(transitionName);
            if (transitionName != null) {
                ViewCompat.impl.setTransitionName(view2, null);
                // Every non-null outgoing name needs an entry in nameMap, since the mapped value
                // is dereferenced below.
                String str = nameMap.get(transitionName);
                int i2 = 0;
                while (true) {
                    if (i2 >= size) {
                        break;
                    } else if (str.equals(inNames.get(i2))) {
                        ViewCompat.impl.setTransitionName(inViews.get(i2), transitionName);
                        break;
                    } else {
                        i2++;
                    }
                }
            }
        }
        // the original names are put back once the next frame is about to be drawn
        androidx.core.view.OneShotPreDrawListener.add(view, new NameRestoreRunnable(size, inViews, inNames, outViews, outNames));
    }

    // Leaves rect untouched when the view is not attached to a window.
    public final void getBoundsOnScreen(View view, Rect rect) {
        WeakHashMap<View, ViewState> weakHashMap = ViewCompat.viewStates;
        if (view.isAttachedToWindow()) {
            RectF rectF = new RectF();
            rectF.set(0.0f, 0.0f, view.getWidth(), view.getHeight());
            // Starts from the view's own size, applies its matrix and shifts by its position; each
            // ancestor then undoes its scroll, applies its matrix and adds its position. For
            // example, a 100x50 view at 10,20 inside a root scrolled down by 30, with the root on
            // screen at 0,100 and no transforms, gives 10,90 to 110,140.
            view.getMatrix().mapRect(rectF);
            rectF.offset(view.getLeft(), view.getTop());
            ViewParent parent = view.getParent();
            while (parent instanceof View) {
                View view2 = (View) parent;
                rectF.offset(-view2.getScrollX(), -view2.getScrollY());
                view2.getMatrix().mapRect(rectF);
                rectF.offset(view2.getLeft(), view2.getTop());
                parent = view2.getParent();
            }
            int[] location = new int[2];
            // The ancestor walk stops at the root, whose parent is not a View, so the root's
            // screen location supplies the final offset.
            view.getRootView().getLocationOnScreen(location);
            rectF.offset(location[0], location[1]);
            // Each edge is rounded to the nearest pixel.
            rect.set(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
        }
    }
}
