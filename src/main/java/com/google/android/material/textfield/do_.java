/*
 * A LinearLayout that holds a single CheckableImageButton as the end icon. It is built with the
 * owning TextInputLayout's context and keeps a reference to that layout. A long-click listener for
 * the icon is kept in a public field for callers to read, and break__2 changes the icon's checked
 * state only when it differs from the requested one.
 */
package com.google.android.material.textfield;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Stand-in for material's text field end layout, not the library's own code: written under
 * com.google.android.material.textfield only so that first-commit code that names it compiles (the
 * served library keeps its class private or under another name).
 * The end part of a text field (material's end compound layout): the TextInputLayout it belongs to,
 * its end icon and that icon's long-click listener.
 */
public class do_ extends LinearLayout {
    public final TextInputLayout final__2;
    public final CheckableImageButton static__2;
    public View.OnLongClickListener lambda;

    public do_(TextInputLayout textInputLayout) {
        super(textInputLayout.getContext());
        this.final__2 = textInputLayout;
        this.static__2 = new CheckableImageButton(textInputLayout.getContext());
        // The icon is the layout's only child, and it is added at construction.
        addView(static__2);
    }

    /** Checks or unchecks the end icon. */
    public void break__2(boolean checked) {
        // When the icon already has the requested state, no setChecked call is made at all.
        if (static__2.isChecked() != checked) {
            static__2.setChecked(checked);
        }
    }
}
