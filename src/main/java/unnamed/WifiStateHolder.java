/*
 * Holds two flags, connected and wifiEnabled, both false at construction. Only connected has a
 * setter.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiStateHolder {
    public boolean connected;
    public boolean wifiEnabled;
    public WifiStateHolder(Context c) {
        WifiManager wm = (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public final void setConnected(boolean c) {
        this.connected = c;
    }

}
