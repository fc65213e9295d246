/*
 * Reads the stored theme and style indexes, shows each as a plain number, and writes both back
 * through applyChanges. The three rows pass their clicks to ThemeChangeClickListener with cases 0
 * to 2. The confirm dialog's positive button goes through DialogActionListener case 3. The
 * activity only supplies the methods those listeners call, and the indexes live in fields, so
 * applyChanges always writes the pair held at that moment.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;

import unnamed.AlertDialogBuilder;
import unnamed.BindingActivity;
import unnamed.DialogActionListener;
import unnamed.PreferenceUtils;
import unnamed.ThemeChangeClickListener;
import unnamed.ViewBinding;

/**
 * Theme change: picks the theme and the style index (ThemeChangeClickListener) and stores them as
 * "theme_index" and "style_index".
 */
public class ThemeChangeActivity extends BindingActivity {

    public Binding binding;
    public int themeIndex;
    public int styleIndex;

    @Override
    public ViewBinding getBinding() {
        // Stores the new binding in the field as a side effect; initView and initEvent read
        // binding, so they work only after this has run.
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_theme_change, null, false));
    }

    @Override
    public void initView() {
        // A missing key reads as 0, so a first run shows index 0 for both.
        themeIndex = PreferenceUtils.getInt2("theme_index", 0);
        styleIndex = PreferenceUtils.getInt2("style_index", 0);
        // The fields are set before the two display calls, which print them.
        entity();
        engine();
    }

    @Override
    public void initEvent() {
        binding.themeDefault.setOnClickListener(new ThemeChangeClickListener(this, 0));
        binding.themeOther.setOnClickListener(new ThemeChangeClickListener(this, 1));
        binding.styleDefault.setOnClickListener(new ThemeChangeClickListener(this, 2));
    }

    /** Shows the picked theme. */
    public void entity() {
        binding.themeText.setText(String.valueOf(themeIndex));
    }

    /** Shows the picked style. */
    public void engine() {
        binding.styleText.setText(String.valueOf(styleIndex));
    }

    /** Stores the default theme at once. */
    public void digest() {
        applyChanges();
    }

    /** Asks before storing the other theme; the positive button calls applyChanges. */
    public void dialog() {
        new AlertDialogBuilder(this, 0).setTitle(R.string.theme_change_confirm)
                .setPositiveButton(R.string.dialog_positive, new DialogActionListener(this, 3))
                .setNegativeButton(R.string.dialog_negative, null).show();
    }

    /** Stores the default style at once. */
    public void device() {
        applyChanges();
    }

    /**
     * Always writes both keys, so saving the theme also rewrites the stored style with the current
     * field value, and the reverse.
     */
    public void applyChanges() {
        PreferenceUtils.putValue("theme_index", themeIndex);
        PreferenceUtils.putValue("style_index", styleIndex);
    }

    public static final class Binding implements ViewBinding {
        public final LinearLayout root, themeDefault, themeOther, styleDefault;
        public final TextView themeText, styleText;

        public Binding(View view) {
            // The layout's root view is cast directly, so it must be a LinearLayout.
            root = (LinearLayout) view;
            themeDefault = view.findViewById(R.id.themeDefault);
            themeOther = view.findViewById(R.id.themeOther);
            styleDefault = view.findViewById(R.id.styleDefault);
            themeText = view.findViewById(R.id.themeText);
            styleText = view.findViewById(R.id.styleText);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
