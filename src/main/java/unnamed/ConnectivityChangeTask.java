/*
 * Re-reads the monitor's connectivity, overwriting its shared connected field, and only when the
 * value differs from the previous one logs it at debug level and posts a notify task carrying the
 * new state through BitmapSizer.
 */
package unnamed;

import android.util.Log;

import java.util.Objects;

public final class ConnectivityChangeTask implements Runnable {
    public final ConnectivityReceiver.NetworkMonitor monitor;

    @Override // java.lang.Runnable
    public final void run() {
        boolean wasConnected = this.monitor.connected;
        this.monitor.connected = true == this.monitor.refreshConnected();
        // When the state is unchanged nothing is posted, so repeated checks don't produce repeated
        // notifications.
        if (wasConnected != this.monitor.connected) {
            if (Log.isLoggable("ConnectivityMonitor", 3)) {
                Log.d("ConnectivityMonitor", FragmentVisibilityUtils.startBuilder("connectivity changed, isConnected: ").append(this.monitor.connected).toString());
            }
            ConnectivityReceiver.NetworkMonitor current = this.monitor;
            boolean isConnected = current.connected;
            Objects.requireNonNull(current);
            BitmapSizer.post(new ConnectivityNotifyTask(current, isConnected));
        }
    }

    public ConnectivityChangeTask(ConnectivityReceiver.NetworkMonitor monitor) {
        this.monitor = monitor;
    }
}
