/*
 * UrlRouter handler for every scheme other than the six listed in matches. rewrite posts a bind of
 * ForceTvPlayService with the URL's scheme to the main thread and returns a loopback address at
 * once, before the service is connected. The posted task first calls stop, so at most one binding
 * made by this handler is open at a time.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixtevex.android.tv.App;

/**
 * P2P play URLs, any scheme that the player doesn't read itself and no handler before this one
 * takes: the ForceTV service is bound with the scheme (the engine's native library), and the player
 * reads the rest of the address from the engine's port on this machine.
 */
public final class ImageHandler implements UrlRouter.UrlHandler {
    private ServiceConnection connection;

    /**
     * No set-up is needed; binding happens per URL in rewrite.
     */
    @Override
    public void initialize() {
    }

    @Override
    public boolean matches(String module, String uri) {
        switch (module) {
            case "http":
            case "https":
            case "rtmp":
            case "rtsp":
            case "rtp":
            case "udp":
                return false;
            default:
                return true;
        }
    }

    @Override
    public String rewrite(String url) {
        // The scheme as Assertions.module reads it from the URL; it goes to the service as the
        // "scheme" extra.
        String scheme = Assertions.module(url);
        App.post(() -> {
            stop();
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            App.instance.bindService(new Intent(App.instance, ForceTvPlayService.class).putExtra("scheme", scheme), connection, Context.BIND_AUTO_CREATE);
        });
        return "http://127.0.0.1:" + ForceTvPlayService.PORT + "/" + url.substring(url.indexOf("://") + 3);
    }

    @Override
    public void stop() {
        // With nothing bound there is nothing to undo.
        if (connection == null) return;
        App.instance.unbindService(connection);
        // Cleared so a second stop does not unbind the same connection again.
        connection = null;
    }
}
