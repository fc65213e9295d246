/*
 * Checks under Robolectric that a broadcast sent to ActionReceiver reaches the event bus as a
 * PlayerActionEvent: the test subscribes itself, records each event's action and compares them
 * after delivery.
 */
package com.ixtevex.android.tv;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ixtevex.android.tv.receiver.ActionReceiver;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.Globals;
import unnamed.PlayerActionEvent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActionReceiverTest {
    public final List<String> actions = new ArrayList<>();

    @Subscribe
    public void onAction(PlayerActionEvent event) {
        actions.add(event.action);
    }

    @Test
    public void aBroadcastPlayerActionReachesTheBus() {
        Globals.getBus().register(this);
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            // The component names the receiver directly, so the broadcast goes to it alone.
            app.sendBroadcast(new Intent(PlayerActionEvent.ACTION_PAUSE).setComponent(new ComponentName(app, ActionReceiver.class)));
            // Delivery runs on the main looper, so the looper is drained before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(PlayerActionEvent.ACTION_PAUSE), actions);
        } finally {
            // Done in finally so this instance leaves the shared bus even when the assertion
            // fails.
            Globals.getBus().unregister(this);
        }
    }
}
