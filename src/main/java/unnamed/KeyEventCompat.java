/*
 * Provides key event dispatch for API levels below 28, where it is done by hand.
 * dispatchKeyEventCompat sends an event through an Activity's action bar and window, or a Dialog's
 * key listener and window, and otherwise through the view and then the handler.
 * dispatchUnhandledKey forwards an event to a view that captured its key code earlier, tracked by
 * a manager stored in a view tag. Reflection lookups run once and are cached in static fields; the
 * checked flags record that a lookup was tried even when it found nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.fsttaf.viq.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class KeyEventCompat {
   /**
    * Cached accessor for Dialog's private key listener field; null if the lookup failed or has not
    * run yet.
    */
   public static Field onKeyListenerField;
   public static Method onMenuKeyEventMethod;
   /**
    * Set after the first lookup attempt, so a missing member is not searched for again and its
    * cache field stays null.
    */
   public static boolean dialogKeyChecked;
   public static boolean menuKeyChecked;

   @SuppressLint("LambdaLast")
   public static boolean dispatchKeyEventCompat(KeyEventCompat.KeyEventHandler handler, View view, Window.Callback callback, KeyEvent event) {
      boolean handled = false;
      if (handler == null) {
         return false;
      }
      // From API 28 on the handler alone decides, and none of the fallback paths below run.
      if (Build.VERSION.SDK_INT >= 28) {
         return handler.handleKeyEvent(event);
      }
      boolean isActivity = callback instanceof Activity;
      KeyEvent.DispatcherState state = null;
      // The Activity and Dialog paths report the event as consumed unless event.dispatch returns
      // false.
      boolean result = true;
      if (isActivity) {
         Activity activity = (Activity)callback;
         activity.onUserInteraction();
         Window window = activity.getWindow();
         if (window.hasFeature(8)) {
            ActionBar actionBar = activity.getActionBar();
            if (event.getKeyCode() == 82 && actionBar != null) {
               // Give the action bar a chance to handle the menu key first.
               if (!menuKeyChecked) {
                  try {
                     onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                  } catch (NoSuchMethodException e) {
                  }
                  menuKeyChecked = true;
               }
               Method method = onMenuKeyEventMethod;
               if (method != null) {
                  try {
                     Object value = method.invoke(actionBar, event);
                     if (value != null) {
                        // A null return leaves handled false, so the event goes on to the window.
                        handled = (Boolean)value;
                     }
                  } catch (IllegalAccessException | InvocationTargetException e) {
                  }
               }
               if (handled) {
                  return result;
               }
            }
         }
         // The window gets the event first, then u42.case__3 on the decor view, then
         // KeyEvent.dispatch back into the Activity; each step runs only if the one before did not
         // consume it.
         if (!window.superDispatchKeyEvent(event)) {
            View decorView = window.getDecorView();
            if (!u42.case__3(decorView, event)) {
               // With no decor view, a null dispatcher state is passed.
               result = event.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : state, activity);
            }
         }
         return result;
      }

      if (callback instanceof Dialog) {
         Dialog dialog = (Dialog)callback;
         // The private field is read by reflection because Dialog has a setter for its key
         // listener but no getter.
         if (!dialogKeyChecked) {
            try {
               (onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener")).setAccessible(true);
            } catch (NoSuchFieldException e) {
            }
            dialogKeyChecked = true;
         }
         Field field = onKeyListenerField;
         DialogInterface.OnKeyListener keyListener;
         if (field != null) {
            try {
               keyListener = (DialogInterface.OnKeyListener)field.get(dialog);
            } catch (IllegalAccessException e) {
               keyListener = null;
            }
         } else {
            keyListener = null;
         }
         // A listener that consumes the key ends dispatch here, and the method returns true.
         if (keyListener == null || !keyListener.onKey(dialog, event.getKeyCode(), event)) {
            Window window = dialog.getWindow();
            if (!window.superDispatchKeyEvent(event)) {
               View decorView = window.getDecorView();
               if (!u42.case__3(decorView, event)) {
                  result = event.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : state, dialog);
               }
            }
         }
         return result;
      }

      // For any other callback, u42.case__3 on the view runs first and the handler is asked only
      // if that returns false; handled is still false here, so true means one of them consumed the
      // event.
      return view != null && u42.case__3(view, event) || handler.handleKeyEvent(event) ? true : handled;
   }

   /**
    * Below API 28 this keeps a manager per view in a view tag; from 28 on it always returns false.
    */
   public static boolean dispatchUnhandledKey(View view, KeyEvent event) {
      WeakHashMap<View, u52> animators = u42.do__4;
      int sdkInt = Build.VERSION.SDK_INT;
      boolean handled = true;
      if (sdkInt < 28) {
         ArrayList<WeakReference<View>> listenerViews = u42.final_.new__3;
         u42.final_ manager = (u42.final_)view.getTag(R.id.tag_unhandled_key_event_manager);
         if (manager == null) {
            manager = new u42.final_();
            view.setTag(R.id.tag_unhandled_key_event_manager, manager);
         }
         Reference lastEvent = manager.for__3;
         // Keeping a weak reference to the last event stops the same KeyEvent object from being
         // processed twice when it reaches this view again.
         if (lastEvent == null || lastEvent.get() != event) {
            manager.for__3 = new WeakReference<>(event);
            Reference target = null;
            if (manager.if__3 == null) {
               manager.if__3 = new SparseArray<>();
            }
            SparseArray<WeakReference<View>> capturedKeys = manager.if__3;
            // On this action the captured entry for the key code is taken and removed, so the
            // capture ends here; other actions only look the entry up.
            if (event.getAction() == 1) {
               int index = capturedKeys.indexOfKey(event.getKeyCode());
               if (index >= 0) {
                  target = (WeakReference<View>)capturedKeys.valueAt(index);
                  capturedKeys.removeAt(index);
               }
            }
            if (target == null) {
               target = (WeakReference<View>)capturedKeys.get(event.getKeyCode());
            }
            if (target != null) {
               View targetView = (View)target.get();
               if (targetView != null && targetView.isAttachedToWindow()) {
                  manager.if__3(targetView, event);
               }
               // Returns true once a capture entry exists, even if its view was collected or
               // detached and nothing was forwarded.
               return handled;
            }
         }
      }
      return false;
   }

   public interface KeyEventHandler {
      boolean handleKeyEvent(KeyEvent event);
   }
}
