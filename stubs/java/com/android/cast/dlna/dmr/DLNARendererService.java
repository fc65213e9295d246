// Stand-in for com.android.cast.dlna.dmr.DLNARendererService of the DLNA renderer library
// (android-cast-dlna over Cling, neither served): the Android service that runs this device as a
// UPnP MediaRenderer. It holds the AVTransport state (AVTransportController), the audio store that
// the app's RenderingControlImpl reads (the system music volume), the RenderingControl service with
// the app's RendererServiceManager, and the network side (RendererServer).
package com.android.cast.dlna.dmr;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Log;

import org.fourthline.cling.model.meta.LocalService;
import org.fourthline.cling.model.types.UnsignedIntegerTwoBytes;
import org.fourthline.cling.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;

import unnamed.RendererServiceManager;
import unnamed.RenderingControlImpl;
import unnamed.SettingsStore;

public class DLNARendererService extends Service {
    /** The library's companion: do__4(context) starts the renderer service. */
    public static final Companion return__2 = new Companion();

    public static volatile DLNARendererService running;

    public SettingsStore audioControl;
    public AVTransportController avTransport;
    public RendererServer server;
    private WifiManager.MulticastLock multicastLock;

    public static final class Companion {
        public final void do__4(Context context) {
            context.startService(new Intent(context, DLNARendererService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        audioControl = new SystemVolume((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        avTransport = new AVTransportController(getApplicationContext());
        LocalService<RenderingControlImpl> renderingControl = new LocalService<>("RenderingControl");
        renderingControl.setManager(new RendererServiceManager(renderingControl, this, new RenderingControlLastChangeParser()));
        server = new RendererServer(getApplicationContext(), avTransport, renderingControl);
        try {
            WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null && RendererServer.ssdpAddress().getAddress().isMulticastAddress()) {
                multicastLock = wifi.createMulticastLock("dlna");
                multicastLock.acquire();
            }
            server.startAll();
            running = this;
        } catch (Exception e) {
            Log.e("DLNA_Renderer", "Renderer not started", e);
            server.stopAll();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding gives null in this stub, unlike the library's service, which returns a binder
        // that clients use to reach the renderer. Code here finds the running renderer through the
        // static running field instead.
        return null;
    }

    @Override
    public void onDestroy() {
        if (running == this) running = null;
        server.stopAll();
        if (multicastLock != null && multicastLock.isHeld()) multicastLock.release();
        super.onDestroy();
    }

    /**
     * Master volume (0-100) and mute of the music stream. The store's flag is the mute; a key is
     * "contained" while that channel is muted.
     */
    static final class SystemVolume implements SettingsStore {
        private final AudioManager audio;

        SystemVolume(AudioManager audio) {
            this.audio = audio;
        }

        @Override
        public boolean contains(String key) {
            return audio.isStreamMute(AudioManager.STREAM_MUSIC);
        }

        @Override
        public UnsignedIntegerTwoBytes getValue(String key) {
            int max = Math.max(1, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            return new UnsignedIntegerTwoBytes(Math.round(audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max));
        }

        @Override
        public void setFlag(String key, boolean flag) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, flag ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
        }

        @Override
        public void setValue(String key, UnsignedIntegerTwoBytes value) {
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(value.getValue() * max / 100f), 0);
        }
    }
}
