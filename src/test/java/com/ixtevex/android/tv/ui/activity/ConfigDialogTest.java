/*
 * Robolectric tests for the source address dialog opened from SettingActivity's vod row. Leaving
 * it with back or cancel keeps both the stored default and the shown text unchanged. A ValueTriple
 * posted on the event bus fills the open dialog's address and name fields. Both tests open the
 * dialog through openSourceDialog.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppEnv;
import unnamed.Globals;
import unnamed.ValueTriple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigDialogTest {

    /**
     * Clicks the vod row, runs the main looper so the dialog is shown, and returns the newest
     * dialog, which it first checks is showing.
     */
    private static Dialog openSourceDialog(SettingActivity activity) {
        activity.binding.vod.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Back in the source address field, or the cancel button, closes the dialog and keeps the source. */
    @Test
    public void backOrCancelClosesTheSourceDialogWithoutSaving() throws Exception {
        SettingActivity activity = (SettingActivity) Start.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        // The value from before any change, used for comparison at the end.
        String source = AppEnv.getDefaultValue();

        Dialog dialog = openSourceDialog(activity);
        TextView text = dialog.findViewById(R.id.text);
        text.setText("http://127.0.0.1:1/other.json");
        // Back is sent as a key-down followed by a key-up to the address field itself.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // A new dialog is opened, since the first one was dismissed.
        dialog = openSourceDialog(activity);
        ((TextView) dialog.findViewById(R.id.text)).setText("http://127.0.0.1:1/other.json");
        dialog.findViewById(R.id.negative).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // Both the stored default and the text on the settings screen must be unchanged after
        // either way of closing.
        assertEquals(source, AppEnv.getDefaultValue());
        assertEquals(source, activity.binding.vodText.getText().toString());
    }

    /** A name and address pushed from the phone (the local server's setting form) both stay in the fields for OK. */
    @Test
    public void aPushedSettingFillsTheAddressAndKeepsItsName() throws Exception {
        SettingActivity activity = (SettingActivity) Start.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        Dialog dialog = openSourceDialog(activity);
        Globals.getEventBus().post(new ValueTriple(3, "http://127.0.0.1:1/other.json", "Other"));
        // The post is delivered on the main looper, so the looper must be run before the fields
        // are read.
        ShadowLooper.idleMainLooper();
        assertEquals("http://127.0.0.1:1/other.json", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        assertEquals("Other", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        // Cancel closes the dialog without saving the pushed address.
        dialog.findViewById(R.id.negative).performClick();
    }
}
