/*
 * Lifecycle observer that, on ON_STOP only, cancels pending input events on the fragment's root
 * view.
 */
package unnamed;

import android.view.View;

public final class StopCancelObserver implements androidx.lifecycle.LifecycleEventObserver {
   public final LazyFragment fragment;

   public StopCancelObserver(LazyFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
      if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
         View view = this.fragment.rootView;
         // A null root view is skipped, so the observer does nothing in that case.
         if (view != null) {
            view.cancelPendingInputEvents();
         }
      }

   }
}
