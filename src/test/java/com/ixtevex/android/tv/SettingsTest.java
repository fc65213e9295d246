package com.ixtevex.android.tv;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.NullChecks;
import unnamed.SettingsManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: a setting written through SettingsManager and read back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void thePlayerChosenOnTheSettingsScreenIsStoredAndShownAgainOnTheNextVisit() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        SettingActivity activity = (SettingActivity) Start.start(intent);
        String[] players = activity.getResources().getStringArray(R.array.select_player_ui);
        assertEquals(players[0], activity.binding.playerText.getText().toString());

        activity.binding.player.performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, SettingsManager.get("player_ui", 0).intValue());
        assertEquals(1, NullChecks.getPlayerUi());
        assertEquals(players[1], activity.binding.playerText.getText().toString());
        SettingActivity again = (SettingActivity) Start.start(intent);
        assertEquals(players[1], again.binding.playerText.getText().toString());
    }
}
