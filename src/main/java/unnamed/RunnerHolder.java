/*
 * Owns the detail screens' ExoPlayer from construction until release. play resolves an address on
 * the single worker thread and posts the result to the main thread, where playResult stores its
 * headers, format and subtitles in the shared fields and then either starts a DetailController
 * parse, whose success calls onParseSuccess, or calls start directly; start builds the media
 * source from those fields. The screen's history record supplies the resume position and an ending
 * offset, and onPause writes the position and duration back to it. A decoder switch takes effect
 * only when rebuild replaces the player.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.ui.PlayerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import master.flame.danmaku.ui.widget.DanmakuView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The player of the detail screens: one ExoPlayer shown on the screen's PlayerView. A play URL is
 * resolved for its site (a spider's playerContent for type 3 sites, the site's play prefix for the
 * others) and played through MediaSourceHelper's sources. It keeps the
 * address it plays, its headers and subtitles, the speed and the decoder mode, and is released with
 * its screen.
 */
public final class RunnerHolder implements Player.Listener, DefaultLifecycleObserver, DetailController.Callback {
    /** The speeds that a click on the speed button steps through. */
    public static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f};

    public final Activity activity;
    /**
     * One worker thread, so resolve jobs run in the order play queued them.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * playResult replaces these, onParseSuccess adds the parse's headers on top, and start copies
     * them into each media source.
     */
    public final HashMap<String, String> headers = new HashMap<>();
    public final List<MediaEntry> subs = new ArrayList<>();
    public ExoPlayer exo;
    public PlayerView view;
    /** The address that plays, "" before the first play. */
    public String url = "";
    public String format;
    /** An external subtitle chosen from a file. */
    public MediaEntry subtitle;
    public float speed = 1.0f;
    /** 1 prefers the software (extension) decoders, 0 the hardware ones. */
    public int decode;
    /** The parse job of the result that plays, when it needs one. */
    public DetailController parser;
    /** Goes on to the next episode at the ending of the one that plays, when its record gives one. */
    public PlayerMessage ending;

    public RunnerHolder(Activity activity) {
        this.activity = activity;
        // Only VideoActivity and Video1Activity supply a view; for any other activity view stays
        // null and attachView does nothing.
        this.view = activity instanceof VideoActivity ? ((VideoActivity) activity).getPlayerView() : activity instanceof Video1Activity ? ((Video1Activity) activity).getPlayerView() : null;
        // decode is still 0 here, so the first player keeps the extension decoders on only as a
        // fallback.
        this.exo = build();
        attachView();
        // Registering ties onPause and onDestroy to the screen's lifecycle; for an activity that
        // is not a LifecycleOwner, release has to be called directly.
        if (activity instanceof LifecycleOwner) ((LifecycleOwner) activity).getLifecycle().addObserver(this);
    }

    private ExoPlayer build() {
        // Mode PREFER tries the extension decoders before the platform ones; mode ON uses them
        // only after the platform decoders.
        DefaultRenderersFactory renderers = new DefaultRenderersFactory(activity).setExtensionRendererMode(decode == 1 ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
        ExoPlayer player = new ExoPlayer.Builder(activity, renderers).build();
        player.addListener(this);
        player.setPlaybackSpeed(speed);
        return player;
    }

    /** The request headers of a play address as the HTTP data source takes them. */
    public static Map<String, String> toRequestHeaders(Map<String, String> headers) {
        HashMap<String, String> map = new HashMap<>();
        // Null gives an empty map; entries with a null key or value are dropped and the rest are
        // trimmed, so " Referer " : " x " becomes Referer: x.
        if (headers == null) return map;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) map.put(entry.getKey().trim(), entry.getValue().trim());
        }
        return map;
    }

    /** Shows the player on its view, with the caption style. */
    public void attachView() {
        if (view == null) return;
        view.setPlayer(exo);
        CaptionStyleCompat style = MediaSourceHelper.getCaptionStyle();
        if (view.getSubtitleView() != null) view.getSubtitleView().setStyle(new androidx.media3.ui.CaptionStyleCompat(style.foregroundColor, style.backgroundColor, style.windowColor, style.edgeType, style.edgeColor, style.typeface));
    }

    /**
     * Resolves url for site in the background and plays the result. A type 3 site asks its spider
     * for the play address of the current flag; the others prefix it with the site's play URL.
     */
    public void play(SiteConfig site, String url, boolean useParse) {
        // The flag and the timeout are read on the calling thread before the job runs; other
        // activities give an empty flag.
        String flag = activity instanceof VideoActivity ? ((VideoActivity) activity).currentFlagName() : activity instanceof Video1Activity ? ((Video1Activity) activity).currentFlagName() : "";
        int timeout = site == null || site.getTimeout() == null ? -1 : site.getTimeout();
        executor.execute(() -> {
            try {
                DetailData result;
                // The type is checked for null first, because unboxing a null Integer would throw.
                if (site != null && site.getType() != null && site.getType() == 3) {
                    result = DetailData.parseLenient(AppEnv.Updater.SiteRepository.createSpider(site).playerContent(flag, url, AppEnv.Updater.SiteRepository.getKnownNames()));
                } else {
                    result = new DetailData();
                    result.setPlayUrl(site == null ? "" : site.getPlayUrl());
                    result.setSourceUrl(url);
                    if (site != null) result.setHeaderIfAbsent(site.getHeaderJson());
                }
                // The flag is stored before routing, and the parse test below reads it too: with
                // useParse set, an empty play prefix and a flag in the known names mean a parse,
                // as does jx 1; without useParse there is never one.
                result.setFlag(flag);
                // A scheme of the router (video://, file, content...) becomes the address to play.
                result.setSourceUrl(UrlRouter.InstanceHolder.INSTANCE.handle(result));
                // A parse is used when the caller allows it and the result asks for one: no play
                // prefix and a flag of the config's parse list, or jx 1.
                boolean parse = useParse && (result.getPlayUrl().isEmpty() && AppEnv.Updater.SiteRepository.getKnownNames().contains(flag) || result.getJx() == 1);
                // The detail screen hears the result through its VideoListener, which sets its quality rows.
                App.post(() -> {
                    // On VideoActivity the result goes only to the listener; every other screen
                    // plays it here through playResult.
                    if (activity instanceof VideoActivity) ((VideoListener) ((VideoActivity) activity).handler.listener).onResult(result);
                    else playResult(result, parse, timeout);
                });
            } catch (Throwable e) {
                // Any failure, spider errors included, is shown through onError on the main
                // thread.
                App.post(() -> onError(e.getMessage()));
            }
        });
    }

    /**
     * Plays a resolved result: its full play address with its headers, format and subtitles. A
     * result that carries only a message, or no address, is reported as an error. One that needs a
     * parse (useParse, or parse 1) plays the address that the parse in use finds for its page.
     */
    public void playResult(DetailData result, boolean useParse, int timeout) {
        // A result with a message counts as a failure even when it also carries an address.
        if (result.hasMsg()) {
            onError(result.getMsg());
            return;
        }
        String address = result.getFullPlayUrl();
        if (TextUtils.isEmpty(address)) {
            onError(null);
            return;
        }
        // Headers and subtitles are replaced, not merged, so nothing from the previous episode
        // carries over.
        headers.clear();
        headers.putAll(result.getHeaders());
        format = TextUtils.isEmpty(result.getFormat()) ? null : result.getFormat();
        subs.clear();
        subs.addAll(result.getSubs());
        // The second video screen takes the result's danmaku here; the first one's VideoListener.onResult loads it.
        if (activity instanceof Video1Activity) ((Video1Activity) activity).loadDanmaku(result.getDanmaku());
        // A parse still running for an earlier result is stopped, so its late success cannot start
        // an old address.
        if (parser != null) parser.stop();
        parser = null;
        // With a parse, playback waits for onParseSuccess; otherwise it starts at once from the
        // resume position.
        if (useParse || result.getParse() == 1) parser = new DetailController(this).start(result, AppEnv.Updater.SiteRepository.parse);
        else start(address, resume());
    }

    /** The parse found the media address of the page: it plays with the parse's headers. */
    @Override
    public void onParseSuccess(Map<String, String> headers, String url, String from) {
        // The parse's headers add to the result's headers and win on equal names.
        this.headers.putAll(headers);
        start(url, resume());
    }

    @Override
    public void onParseError() {
        onError(activity.getString(R.string.error_play_parse));
    }

    /** The screen's history record of the video that plays, or null. */
    private GbData record() {
        return activity instanceof VideoActivity ? ((VideoActivity) activity).sender : activity instanceof Video1Activity ? ((Video1Activity) activity).history : null;
    }

    /** Where the episode that plays was left: the position of its history record, at least its opening; else 0. */
    private long resume() {
        GbData record = record();
        // Resumes past the opening: position 5000 with opening 90000 starts at 90000, and position
        // 120000 starts at 120000.
        return record == null ? 0 : Math.max(record.getPosition(), record.getOpening());
    }

    /** Leaving the screen keeps the position (the start, for an ended episode) and the duration in the history record. */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        GbData record = record();
        // Nothing is saved before the first play or once stop has cleared the media items, so a
        // failed episode keeps the position saved last.
        if (record == null || isEmpty() || exo.getMediaItemCount() == 0) return;
        record.setPosition(exo.getPlaybackState() == Player.STATE_ENDED ? 0 : exo.getCurrentPosition());
        // getDuration is negative while unknown, and max stores 0 in that case.
        record.setDuration(Math.max(0, duration()));
        GbData.update(record);
    }

    /** Plays address from position through MediaSourceHelper's source. */
    public void start(String address, long position) {
        // url is set first, so isEmpty turns false and onFileChosen can replay this address.
        this.url = address;
        // The previous episode's ending message is cancelled so that it cannot skip the new
        // episode; onPlaybackStateChanged schedules a new one once the player is ready.
        if (ending != null) ending.cancel();
        ending = null;
        // Headers and subtitles are copied, so later changes to the shared fields do not reach
        // this source.
        exo.setMediaSource(MediaSourceHelper.createMediaSource(new HashMap<>(headers), address, format, new ArrayList<>(subs), subtitle, null, -1), position);
        exo.prepare();
        exo.setPlayWhenReady(true);
    }

    /** An external subtitle file: the address plays again from where it is, with it. */
    public void onFileChosen(MediaEntry entry) {
        subtitle = entry;
        // Before the first play the subtitle is only kept, and the next start uses it.
        if (!isEmpty()) start(url, exo.getCurrentPosition());
    }

    /**
     * Applies the tracks of the track dialog: a selected track plays in place of the others of its
     * type; an unselected one drops its override, so the player picks again.
     */
    public void effect(List<TrackItem> tracks) {
        androidx.media3.common.TrackSelectionParameters.Builder builder = exo.getTrackSelectionParameters().buildUpon();
        List<androidx.media3.common.Tracks.Group> groups = exo.getCurrentTracks().getGroups();
        for (TrackItem item : tracks) {
            // Entries whose group index lies outside the current tracks, as after a change of
            // media, are skipped.
            if (item.group < 0 || item.group >= groups.size()) continue;
            androidx.media3.common.TrackGroup group = groups.get(item.group).getMediaTrackGroup();
            // Selecting also enables the track type again, in case it was disabled.
            if (item.selected) builder.setTrackTypeDisabled(item.type, false).setOverrideForType(new androidx.media3.common.TrackSelectionOverride(group, item.track));
            else builder.clearOverride(group);
        }
        exo.setTrackSelectionParameters(builder.build());
    }

    /** Stops the playback, keeping the address for the next play. */
    public void stop() {
        exo.stop();
        // Clearing the items makes onPause skip saving; url is kept, so isEmpty stays false.
        exo.clearMediaItems();
    }

    /** Switches between the hardware and the software decoders; rebuild builds the new player. */
    public void switchDecoder() {
        decode = decode == 1 ? 0 : 1;
    }

    /** Builds the player anew (after a decoder switch) and shows it on target instead of current. */
    public void rebuild(PlayerView current, PlayerView target) {
        // The listener is removed before release, so the old player's last events do not reach
        // this object.
        exo.removeListener(this);
        exo.release();
        if (current != null) current.setPlayer(null);
        // The new player has no media, so the caller has to start again, with a position read
        // before rebuild.
        exo = build();
        view = target;
        attachView();
    }

    /** Whether nothing plays yet. */
    public boolean isEmpty() {
        return TextUtils.isEmpty(url);
    }

    /** The position in ms. */
    public long position() {
        return exo.getCurrentPosition();
    }

    /** The duration in ms. */
    public long duration() {
        return exo.getDuration();
    }

    /** The address that plays. */
    public Uri uri() {
        return Uri.parse(url);
    }

    /** The headers as an external player takes them: name, value, name, value... */
    public String[] headerArray() {
        List<String> list = new ArrayList<>();
        // Headers {Referer: r, Origin: o} give [Referer, r, Origin, o], in the map's iteration
        // order.
        for (Map.Entry<String, String> entry : headers.entrySet()) list.addAll(Arrays.asList(entry.getKey(), entry.getValue()));
        return list.toArray(new String[0]);
    }

    public float speed() {
        return speed;
    }

    /** The next speed of SPEEDS, after the last the first; returns its text. */
    public String nextSpeed() {
        // Finds the first speed above the current one: at 1.25 the index stops at 4, giving 1.5;
        // at 1.1, set by raiseSpeed, it gives 1.25; at 3.0 or more it wraps to 0.5.
        int index = 0;
        while (index < SPEEDS.length && SPEEDS[index] <= speed) index++;
        return setSpeed(index < SPEEDS.length ? SPEEDS[index] : SPEEDS[0]);
    }

    /** Raises the speed by delta, up to 5; returns its text. */
    public String raiseSpeed(float delta) {
        // Only the upper end is capped, so 4.5 plus 1 gives 5.
        return setSpeed(Math.min(speed + delta, 5.0f));
    }

    /** The normal speed again; returns its text. */
    public String resetSpeed() {
        return setSpeed(1.0f);
    }

    public String setSpeed(float speed) {
        this.speed = speed;
        exo.setPlaybackSpeed(speed);
        // Two decimals in the default locale, so 1.5 shows as 1.50, or as 1,50 where a comma is
        // the decimal sign.
        return String.format(Locale.getDefault(), "%.2f", speed);
    }

    /** Shows the error; the episode that played before stops. */
    public void onError(String message) {
        // stop clears the media items, so onPause does not save the failed episode's position.
        stop();
        String text = message == null ? "" : message;
        // Activities other than these two get only the stop.
        if (activity instanceof Video1Activity) ((Video1Activity) activity).showMessage(text, true);
        else if (activity instanceof VideoActivity) ((VideoActivity) activity).showToast(text);
    }

    /** An episode played to its end (a looped one never ends), or to the ending its record gives, goes on to the next. */
    @Override
    public void onPlaybackStateChanged(int state) {
        // STATE_ENDED then reaches the READY check below and returns there.
        if (state == Player.STATE_ENDED) next();
        if (state != Player.STATE_READY) return;
        if (activity instanceof Video1Activity) ((Video1Activity) activity).hideProgress();
        else if (activity instanceof VideoActivity) ((VideoActivity) activity).updateArtwork();
        GbData record = record();
        // Runs once per start, because start clears ending: for a 2400000 ms episode with ending
        // 90000 the message fires at 2310000 and calls next on the main looper. An unknown
        // duration is negative, so it schedules nothing.
        if (ending == null && record != null && record.getEnding() > 0 && duration() > record.getEnding())
            ending = exo.createMessage((type, payload) -> next()).setLooper(Looper.getMainLooper()).setPosition(duration() - record.getEnding()).send();
    }

    /** Plays the screen's next episode, if any, unless the episode loops. */
    public void next() {
        // Either repeat mode, one or all, keeps the episode playing and skips the switch.
        if (exo.getRepeatMode() != Player.REPEAT_MODE_OFF) return;
        if (activity instanceof Video1Activity) ((Video1Activity) activity).playNext();
        else if (activity instanceof VideoActivity) ((VideoActivity) activity).next();
    }

    /** After a seek the screen's danmaku follows the player's new position (DispatchRunnable6 kind 18). */
    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
        // Only seeks move the danmaku; automatic transitions and other reasons return here.
        if (reason != Player.DISCONTINUITY_REASON_SEEK) return;
        DanmakuView danmaku = activity instanceof VideoActivity ? ((VideoActivity) activity).binding.danmakuView : activity instanceof Video1Activity ? ((Video1Activity) activity).binding.danmaku : null;
        DanmakuController controller = new DanmakuController(danmaku, this);
        App.post(new DispatchRunnable6(controller, 18));
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        onError(error.getErrorCodeName());
    }

    public void release() {
        // shutdownNow drops queued resolves and interrupts the running one; a later play would
        // throw RejectedExecutionException.
        executor.shutdownNow();
        if (parser != null) parser.stop();
        if (view != null) view.setPlayer(null);
        exo.removeListener(this);
        exo.release();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        release();
    }
}
