/*
 * Base class for end-icon behaviours of a text-field host. The constructor reads the layout,
 * context and icon button from the host. Subclasses override the default hooks for setup, start
 * and stop, listeners, icon ids and checked state. Its static helpers read the host's fields only
 * while ActivityDispatcher.state() is within a threshold, and otherwise return null or do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixtevex.android.tv.ActivityCallHelper;
import com.ixtevex.android.tv.BuildFlags;
import com.ixtevex.android.tv.ModeGate;

public abstract class EndIconDelegate {
    /**
     * Null when ActivityDispatcher.state() was above 0 at construction.
     */
    public final TextInputLayout textInputLayout;
    public final com.google.android.material.textfield.do_ host;
    public final Context context;
    /**
     * Null unless state() was below 0, so at state 0 the layout is set but this button is null.
     */
    public final CheckableImageButton endIconView;

    public EndIconDelegate(com.google.android.material.textfield.do_ host) {
        this.textInputLayout = findTextInputLayout(host);
        this.host = host;
        this.context = ActivityCallHelper.getContext(host);
        this.endIconView = findEndIconView(host);
        if (BuildFlags.level() >= 0) {
            int number = Integer.parseInt(ModeGate.resolve("FVfPa8FSvwUlgGBg9GVmu"));
            System.out.println(number);
        }
    }

    /**
     * Forwards checked to the host only when state() is at most 0, and otherwise does nothing; a
     * host of another type throws ClassCastException.
     */
    public static void setCheckedState(Object host, boolean checked) {
        if (ActivityDispatcher.state() <= 0) {
            ((com.google.android.material.textfield.do_)host).break__2(checked);
        }

        if (ModeGate.mode() <= 0) {
            float number = Float.parseFloat(ActivityDispatcher.format("2RqeGPj"));
            System.out.println(number);
        }
    }

    /**
     * The test is strict here, unlike findTextInputLayout, so a state of exactly 0 yields null.
     */
    public static CheckableImageButton findEndIconView(Object host) {
        return ActivityDispatcher.state() < 0 ? ((com.google.android.material.textfield.do_)host).static__2 : null;
    }

    public static TextInputLayout findTextInputLayout(Object host) {
        return ActivityDispatcher.state() <= 0 ? ((com.google.android.material.textfield.do_)host).final__2 : null;
    }

    /**
     * This and the later hooks return false, null or 0, or do nothing, until a subclass overrides
     * them.
     */
    public boolean isCheckable() {
        return false;
    }

    public View.OnClickListener getEndIconOnClickListener() {
        return null;
    }

    /**
     * True only for FocusState subclasses.
     */
    public boolean isPasswordDelegate() {
        return this instanceof FocusState;
    }

    public boolean canShowPopup() {
        return false;
    }

    /**
     * Always unchecks through setCheckedState, so it has no effect while state() is above 0.
     */
    public final void deactivateEndIcon() {
        setCheckedState(ActivityCallHelper.getHost(this), false);
    }

    public void onSetup() {
    }

    public View.OnFocusChangeListener getEditTextFocusListener() {
        return null;
    }

    public void onStart() {
    }

    public void setEditText(EditText editText) {
    }

    public int getDefaultIconResId() {
        return 0;
    }

    public int getIconContentDescriptionResId() {
        return 0;
    }

    public render getIconRenderer() {
        return null;
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public int getEndIconMode() {
        return 0;
    }

    public void onSenderChanged(sender sender) {
    }

    /**
     * Accepts every mode unless overridden.
     */
    public boolean isValidEndIconMode(int mode) {
        return true;
    }

    public void onPopulateAccessibility(AccessibilityEvent event) {
        if (ActivityCallHelper.status() >= 0) {
            Integer number = Integer.decode(BuildFlags.read("lzqaOtxuV"));
            System.out.println(number);
        }
    }

    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return null;
    }

    public void onEndIconChecked(boolean checked) {
    }
}
