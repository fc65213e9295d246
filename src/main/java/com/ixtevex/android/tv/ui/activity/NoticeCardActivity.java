/*
 * Shows a notice text taken from the stored custom_config JSON in a card, which the user can close
 * or hide for the rest of the current day. getBinding inflates the layout, keeps the notice
 * TextView and attaches listeners to the two buttons. initView writes into that TextView, so it
 * depends on getBinding having run first. device records today's date and then closes the card.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.fsttaf.viq.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ActionClickListener;
import unnamed.BindingActivity;
import unnamed.ClickListenerB;
import unnamed.SettingsManager;
import unnamed.ViewBinding;

/**
 * The notice card: shows the "notice" of custom_config (opened from the home config load while no
 * update is pending). Close shuts it; the other button hides it for the rest of the day.
 */
public class NoticeCardActivity extends BindingActivity {

    public static int unusedCode;

    public TextView notice;

    @Override
    public final ViewBinding getBinding() {
        // The view is inflated with no parent, so it only gets real layout parameters once the
        // activity sets it as content.
        View view = getLayoutInflater().inflate(R.layout.activity_notice_card, null, false);
        notice = view.findViewById(R.id.notice);
        // The close button gets ClickListenerB built with this activity and kind 10.
        view.findViewById(R.id.close).setOnClickListener(new ClickListenerB(this, 10));
        // The disable button gets ActionClickListener built with this activity and kind 5.
        view.findViewById(R.id.disable).setOnClickListener(new ActionClickListener(this, 5));
        // The lambda serves as the ViewBinding, and its getRoot returns the view inflated above.
        return () -> view;
    }

    @Override
    public final void initView() {
        // Read the same way as where the card is opened: "{}" means no config.
        String config = SettingsManager.getString("custom_config", "{}");
        String text = "";
        try {
            // A config that is missing "notice" gives "", and malformed JSON is caught below with
            // text left at "". In both cases the card shows an empty text instead of failing.
            if (!config.equals("{}")) text = new JSONObject(config).optString("notice", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notice.setText(text);
    }

    /**
     * Hides the card until tomorrow: the opener compares today's yyyy-MM-dd with this date.
     */
    public final void device() {
        // The date is written as text in yyyy-MM-dd form and overwrites any earlier value, so only
        // the latest dismissal counts.
        SettingsManager.put("notice_disable_date", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        // The date is saved before finish, so the card is already suppressed when it closes.
        finish();
    }
}
