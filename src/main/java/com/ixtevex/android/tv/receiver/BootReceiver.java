/*
 * On any broadcast it receives, this receiver registers a network callback with the system
 * connectivity service. The callback does nothing on its first onAvailable call. On a later call
 * it reloads AdController's shared instance and initialises it if empty, then calls a
 * DLNARendererService helper with the application. Finally it unregisters itself.
 */
package com.ixtevex.android.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.android.cast.dlna.dmr.DLNARendererService;
import com.ixtevex.android.tv.App;

import unnamed.AdController;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 24 the callback follows the default network; older versions instead request any
        // network with the internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            cm.registerDefaultNetworkCallback(new DlnaNetworkCallback());
        else
            cm.registerNetworkCallback(new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), new DlnaNetworkCallback());
    }

    public static final class DlnaNetworkCallback extends ConnectivityManager.NetworkCallback {
        /**
         * False until the first onAvailable, so that first call only flips it and does no work.
         */
        public boolean started;

        @Override
        public final void onAvailable(Network network) {
            // Trace: the first onAvailable sets started to true; the next one runs the reload,
            // init and DLNA call, then unregisters.
            if (started) {
                AdController.Holder.instance.reload();
                AdController.Holder.instance.initIfEmpty();
                DLNARendererService.return__2.do__4(App.instance);
                ConnectivityManager cm = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Unregistering this instance ends its calls, so each registered callback does the
                // work at most once; every broadcast registers a fresh one.
                cm.unregisterNetworkCallback(this);
            } else {
                started = true;
            }
        }

        @Override
        public final void onLost(Network network) {
        }
    }
}
