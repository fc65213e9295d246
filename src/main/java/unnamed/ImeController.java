/*
 * Shows the soft keyboard for a view using one of two strategies chosen at construction. The view
 * constructor chooses by SDK level, and the deprecated constructor always uses the Api30 variant
 * with a supplied controller. The Api30 variant asks a WindowInsetsController to show the IME. The
 * legacy variant finds a suitable view and posts a ShowKeyboardRunnable on it. Api30 falls back to
 * the legacy path when it has no insets controller.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

public final class ImeController {
    @Deprecated
    public ImeController(WindowInsetsController windowInsetsController) {
        this.controller = new ImeController.ImeControllerApi30(windowInsetsController);
    }

    public static class ImeControllerBase {
    }

    public final ImeController.ImeControllerLegacy controller;

    public ImeController(View view) {
        ImeController.ImeControllerLegacy imeControllerLegacy;
        int sdkInt = Build.VERSION.SDK_INT;

        // SDK level 30 is where WindowInsetsController becomes available, so older devices get the
        // legacy path.
        if (sdkInt >= 30) {
            imeControllerLegacy = new ImeController.ImeControllerApi30(view);
        } else {
            imeControllerLegacy = new ImeController.ImeControllerLegacy(view);
        }

        this.controller = imeControllerLegacy;
    }

    public static final class ImeControllerApi30 extends ImeController.ImeControllerLegacy {
        public View hostView;
        public WindowInsetsController windowController;

        public ImeControllerApi30(View view) {
            super(view);
            this.hostView = view;
        }

        public ImeControllerApi30(WindowInsetsController windowInsetsController) {
            // The base view is null here, so if windowInsetsController is also null, showIme falls
            // through to a legacy path that returns at once.
            super(null);
            this.windowController = windowInsetsController;
        }

        @Override
        public final void showIme() {
            WindowInsetsController insetsController = null;
            if (this.hostView != null && Build.VERSION.SDK_INT < 33) {
                InputMethodManager inputMethodManager = (InputMethodManager) this.hostView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.isActive();
            }
            // A controller passed in directly takes precedence over the one looked up from the
            // view.
            if (this.windowController != null) {
                insetsController = this.windowController;
            } else if (this.hostView != null) {
                insetsController = this.hostView.getWindowInsetsController();
            }
            if (insetsController != null) {
                insetsController.show(WindowInsets.Type.ime());
            } else {
                super.showIme();
            }
        }
    }

    public static class ImeControllerLegacy extends ImeController.ImeControllerBase {

        public final View view;

        public ImeControllerLegacy(View view) {
            this.view = view;
        }

        public void showIme() {
            View view = null;
            if (this.view == null) {
                return;
            }
            // An editable view, or one in layout-editor mode, takes focus itself; otherwise the
            // focused view is looked up from the root.
            if (this.view.isInEditMode() || this.view.onCheckIsTextEditor()) {
                view = this.view;
                view.requestFocus();
            }

            if (view == null) {
                view = this.view.getRootView().findFocus();
            }

            // As a last resort the window's content view is used, so the request still has a
            // target.
            if (view == null) {
                view = this.view.getRootView().findViewById(android.R.id.content);
            }

            // A view without window focus gets no request; otherwise the show is posted to the
            // view's message queue.
            if (view != null && view.hasWindowFocus()) {
                view.post(new ShowKeyboardRunnable(view));
            }
        }
    }
}
