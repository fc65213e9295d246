// Stand-in for the AVTransport control of the DLNA renderer library (android-cast-dlna, not served):
// the renderer's transport state for instance 0. SetAVTransportURI opens the app's cast screen
// through CastController.CastLauncher (StartCastAction); the other actions reach the screen through
// the Player that it attaches, and the screen reports its position back through update().
package com.android.cast.dlna.dmr;

import android.content.Context;

import org.fourthline.cling.support.avtransport.AVTransportException;
import org.fourthline.cling.support.model.DeviceCapabilities;
import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportAction;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportSettings;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CastActivityConfigurer;
import unnamed.CastController;
import unnamed.StartCastAction;

public final class AVTransportController implements CastController {
    public static final String NO_MEDIA_PRESENT = "NO_MEDIA_PRESENT";
    public static final String STOPPED = "STOPPED";
    public static final String PLAYING = "PLAYING";
    public static final String PAUSED_PLAYBACK = "PAUSED_PLAYBACK";

    /** What the cast screen does for the transport actions; it runs them on its own thread. */
    public interface Player {
        void play();

        void pause();

        void stop();

        void seek(long positionMs);
    }

    private static volatile Player player;

    private final Context context;
    private String uri;
    private String metadata = "";
    private String nextUri;
    private String nextMetadata = "";
    private String state = NO_MEDIA_PRESENT;
    private long positionMs;
    private long durationMs;

    public AVTransportController(Context context) {
        this.context = context;
    }

    public static void attach(Player screen) {
        player = screen;
    }

    public static void detach(Player screen) {
        if (player == screen) player = null;
    }

    /** The cast screen's playback state: its position, duration and whether it plays. */
    public synchronized void update(long positionMs, long durationMs, boolean playing) {
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        if (!NO_MEDIA_PRESENT.equals(state) && !STOPPED.equals(state)) state = playing ? PLAYING : PAUSED_PLAYBACK;
    }

    /** The cast screen closed: the media stays set, the transport stops. */
    public synchronized void reset() {
        if (!NO_MEDIA_PRESENT.equals(state)) state = STOPPED;
        positionMs = 0;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setAVTransportUri(String uri, String metadata) throws AVTransportException {
        checkUri(uri);
        synchronized (this) {
            this.uri = uri;
            this.metadata = metadata == null ? "" : metadata;
            this.state = STOPPED;
            this.positionMs = 0;
            this.durationMs = 0;
        }
        CastLauncher.launch(this, new StartCastAction(uri, titleOf(metadata)));
    }

    @Override
    public void setNextAVTransportUri(String uri, String metadata) {
        checkUri(uri);
        synchronized (this) {
            this.nextUri = uri;
            this.nextMetadata = metadata == null ? "" : metadata;
        }
        CastLauncher.launch(this, new CastActivityConfigurer(titleOf(metadata), uri));
    }

    @Override
    public synchronized TransportAction[] getCurrentTransportActions() {
        switch (state) {
            case PLAYING:
                return new TransportAction[]{TransportAction.Stop, TransportAction.Pause, TransportAction.Seek};
            case PAUSED_PLAYBACK:
            case STOPPED:
                return new TransportAction[]{TransportAction.Play, TransportAction.Stop, TransportAction.Seek};
            default:
                return new TransportAction[0];
        }
    }

    @Override
    public DeviceCapabilities getDeviceCapabilities() {
        return new DeviceCapabilities("NETWORK", "NOT_IMPLEMENTED", "NOT_IMPLEMENTED");
    }

    @Override
    public synchronized MediaInfo getMediaInfo() {
        return new MediaInfo(uri == null ? "" : uri, metadata, nextUri == null ? "" : nextUri, nextMetadata, PositionInfo.toTime(durationMs));
    }

    @Override
    public synchronized PositionInfo getPositionInfo() {
        return new PositionInfo(uri == null ? "" : uri, metadata, durationMs, positionMs);
    }

    @Override
    public synchronized TransportInfo getTransportInfo() {
        return new TransportInfo(state, "OK", "1");
    }

    @Override
    public TransportSettings getTransportSettings() {
        return new TransportSettings("NORMAL", "NOT_IMPLEMENTED");
    }

    @Override
    public void next() throws AVTransportException {
        String next;
        String meta;
        synchronized (this) {
            next = nextUri;
            meta = nextMetadata;
            nextUri = null;
            nextMetadata = "";
        }
        if (next == null) throw new AVTransportException(701, "Transition not available");
        setAVTransportUri(next, meta);
    }

    @Override
    public void pause() {
        synchronized (this) {
            if (!PLAYING.equals(state)) throw new AVTransportException(701, "Transition not available");
            state = PAUSED_PLAYBACK;
        }
        Player screen = player;
        if (screen != null) screen.pause();
    }

    @Override
    public void play(String speed) {
        if (speed != null && !speed.isEmpty() && !"1".equals(speed)) throw new AVTransportException(717, "Play speed not supported");
        synchronized (this) {
            if (NO_MEDIA_PRESENT.equals(state)) throw new AVTransportException(701, "Transition not available");
            state = PLAYING;
        }
        Player screen = player;
        if (screen != null) screen.play();
    }

    @Override
    public void previous() throws AVTransportException {
        throw new AVTransportException(701, "Transition not available");
    }

    @Override
    public void stop() {
        synchronized (this) {
            if (NO_MEDIA_PRESENT.equals(state)) throw new AVTransportException(701, "Transition not available");
            state = STOPPED;
            positionMs = 0;
        }
        Player screen = player;
        if (screen != null) screen.stop();
    }

    /** Seeks by REL_TIME or ABS_TIME (H:MM:SS); other units are not supported. */
    @Override
    public void seek(String type, String target) {
        if (!"REL_TIME".equals(type) && !"ABS_TIME".equals(type)) throw new AVTransportException(710, "Seek mode not supported");
        long ms;
        try {
            ms = PositionInfo.fromTime(target == null ? "" : target);
        } catch (NumberFormatException e) {
            throw new AVTransportException(711, "Illegal seek target");
        }
        synchronized (this) {
            if (NO_MEDIA_PRESENT.equals(state)) throw new AVTransportException(701, "Transition not available");
            if (durationMs > 0 && ms > durationMs) throw new AVTransportException(711, "Illegal seek target");
            positionMs = ms;
        }
        Player screen = player;
        if (screen != null) screen.seek(ms);
    }

    @Override
    public void setSpeed(String speed) {
        if (!"1".equals(speed)) throw new AVTransportException(717, "Play speed not supported");
    }

    private static void checkUri(String uri) {
        try {
            if (uri == null || new URI(uri.trim()).getScheme() == null) throw new AVTransportException(716, "Resource not found");
        } catch (java.net.URISyntaxException e) {
            throw new AVTransportException(716, "Resource not found");
        }
    }

    /** The dc:title of DIDL-Lite metadata, or an empty title. */
    static String titleOf(String metadata) {
        if (metadata == null) return "";
        Matcher m = Pattern.compile("<dc:title>(.*?)</dc:title>", Pattern.DOTALL).matcher(metadata);
        return m.find() ? RendererServer.unescape(m.group(1)) : "";
    }
}
