/*
 * Wraps ConnectivityManager for Glide's ConnectivityMonitor. NetworkMonitor reads the active
 * network once at construction and keeps the result so later readings can be compared against it.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bumptech.glide.manager.ConnectivityMonitor;

/**
 * Network state for the image loader.
 */
public final class ConnectivityReceiver {

    /**
     * Keeps the last known connected state and tells its listener when it changes.
     */
    public static final class NetworkMonitor {
        public final ConnectivityManager connectivityManager;
        public final ConnectivityMonitor.ConnectivityListener listener;
        /**
         * Volatile, so a value written on one thread is seen by other threads without locking.
         */
        public volatile boolean connected;

        public NetworkMonitor(Context context, ConnectivityMonitor.ConnectivityListener listener) {
            // Obtained once from the given Context. getSystemService can return null;
            // refreshConnected then catches the resulting NullPointerException as a
            // RuntimeException and reports connected.
            this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            this.listener = listener;
            this.connected = refreshConnected();
        }

        /** Asks the system now; a failed query counts as connected, so loads are not held back. */
        public boolean refreshConnected() {
            try {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // A null NetworkInfo means there is no active network, which gives false.
                return networkInfo != null && networkInfo.isConnected();
            } catch (RuntimeException e) {
                return true;
            }
        }
    }
}
