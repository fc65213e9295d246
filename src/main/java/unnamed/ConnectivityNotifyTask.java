/*
 * A runnable snapshot of one connectivity change. The boolean is fixed at construction, so a later
 * change to monitor.connected does not alter what this task reports.
 */
package unnamed;

/**
 * Tells a monitor's listener the connected state captured when the task was made.
 */
public final class ConnectivityNotifyTask implements Runnable {
    public final ConnectivityReceiver.NetworkMonitor monitor;
    public final boolean connected;

    public ConnectivityNotifyTask(ConnectivityReceiver.NetworkMonitor monitor, boolean connected) {
        this.monitor = monitor;
        this.connected = connected;
    }

    @Override
    public void run() {
        monitor.listener.onConnectivityChanged(connected);
    }
}
