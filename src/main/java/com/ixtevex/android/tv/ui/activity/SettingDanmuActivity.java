/*
 * Shows and changes the danmaku settings. refresh reads all three values from NullChecks and
 * writes the texts, and the on row flips the stored flag in place. The size and alpha rows open
 * dialogs through SettingDanmuClickListener, whose values come back through onValueChanged and
 * applyAlpha. Every change is written to PreferenceUtils before refresh, so the texts always show
 * the stored value.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;

import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.DanmuHost;
import unnamed.FloatListener;
import unnamed.NullChecks;
import unnamed.PreferenceUtils;
import unnamed.SettingDanmuClickListener;
import unnamed.ViewBinding;

/**
 * Danmaku settings: on/off, text size and alpha, stored under danmu_on, danmu_size and danmu_alpha
 * (read back through NullChecks).
 */
public class SettingDanmuActivity extends BaseActivity implements FloatListener, DanmuHost {

    // Read by the listener only to load this class.
    public static int mode;

    public Binding binding;

    @Override
    public ViewBinding getBinding() {
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_setting_danmu, null, false));
    }

    @Override
    public void initView() {
        refresh();
    }

    @Override
    public void initEvent() {
        binding.danmuOn.setOnClickListener(v -> {
            // The new value is the inverse of the stored one, read again on each click, so two
            // clicks return to the start.
            PreferenceUtils.putValue("danmu_on", !NullChecks.isDanmuOn());
            refresh();
        });
        binding.danmuSize.setOnClickListener(new SettingDanmuClickListener(this, 0));
        binding.danmuAlpha.setOnClickListener(new SettingDanmuClickListener(this, 1));
    }

    public final void refresh() {
        binding.danmuOnText.setText(NullChecks.isDanmuOn() ? R.string.setting_on : R.string.setting_off);
        // Size keeps two decimals; for example, 1.2 shows "1.20".
        binding.danmuSizeText.setText(String.format(Locale.getDefault(), "%.2f", NullChecks.getDanmuSize()));
        // Alpha is a fraction shown as a whole percent: 0.8 becomes 80, shown as "80%". The %%
        // writes the percent sign.
        binding.danmuAlphaText.setText(String.format(Locale.getDefault(), "%.0f%%", NullChecks.getDanmuAlpha() * 100));
    }

    /** A new size from the size dialog. */
    @Override
    public void onValueChanged(float value) {
        // Stored first, so refresh reads the new size.
        PreferenceUtils.putValue("danmu_size", value);
        refresh();
    }

    /** A new alpha from the alpha dialog. */
    @Override
    public void applyAlpha(float alpha) {
        PreferenceUtils.putValue("danmu_alpha", alpha);
        refresh();
    }

    public static final class Binding implements ViewBinding {
        /**
         * root is the layout itself and must be a LinearLayout for the cast.
         */
        public final LinearLayout root, danmuOn, danmuSize, danmuAlpha;
        public final TextView danmuOnText, danmuSizeText, danmuAlphaText;

        public Binding(View view) {
            root = (LinearLayout) view;
            danmuOn = view.findViewById(R.id.danmuOn);
            danmuSize = view.findViewById(R.id.danmuSize);
            danmuAlpha = view.findViewById(R.id.danmuAlpha);
            danmuOnText = view.findViewById(R.id.danmuOnText);
            danmuSizeText = view.findViewById(R.id.danmuSizeText);
            danmuAlphaText = view.findViewById(R.id.danmuAlphaText);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
