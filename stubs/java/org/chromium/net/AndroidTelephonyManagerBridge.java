package org.chromium.net;

import android.telephony.TelephonyManager;

/**
 * Stand-in for Cronet's internal AndroidTelephonyManagerBridge (part of the Chromium network stack,
 * which is not on the class path): it keeps the telephony values the network stack reads (network
 * country and operator). TaskRunnable2's default case refreshes them through do__4.
 */
public final class AndroidTelephonyManagerBridge {
    public final TelephonyManager telephonyManager;
    public volatile String networkCountryIso;
    public volatile String networkOperator;

    public AndroidTelephonyManagerBridge(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public static void do__4(AndroidTelephonyManagerBridge bridge) {
        bridge.networkCountryIso = bridge.telephonyManager.getNetworkCountryIso();
        bridge.networkOperator = bridge.telephonyManager.getNetworkOperator();
    }
}
