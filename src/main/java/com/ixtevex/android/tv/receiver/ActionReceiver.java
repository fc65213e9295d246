/*
 * Passes the action string of every broadcast this receiver gets to PlayerActionEvent.send and
 * does nothing else.
 */
package com.ixtevex.android.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PlayerActionEvent;

public class ActionReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        PlayerActionEvent.send(intent.getAction());
    }
}
