/*
 * A full-screen receiver for media cast over DLNA. initView builds the player wrapper, attaches
 * the screen to AVTransportController and plays the launching intent, and later casts arrive
 * through onNewIntent. The renderer's transport commands come from other threads and are posted to
 * the main thread, and trackTask reports progress back while castState is not 0. Keys and gestures
 * show a control bar that hides itself after 5 s; when the media ends, or on Stop or Back, doStop,
 * resetState and closeCast tear the cast down. castState is static, so it is shared by all
 * instances and outlives this activity.
 */
package com.ixtevex.android.tv.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.android.cast.dlna.dmr.AVTransportController;
import com.android.cast.dlna.dmr.DLNARendererService;
import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

import unnamed.ActivityLongClickListener;
import unnamed.BindingActivity;
import unnamed.CastClickListener;
import unnamed.CastTask;
import unnamed.ControlBinding;
import unnamed.Details;
import unnamed.DeviceDialog;
import unnamed.DispatchRunnable3;
import unnamed.DispatchRunnable6;
import unnamed.GestureController;
import unnamed.LazyValue;
import unnamed.PlayerTouchListener;
import unnamed.ToastLogger;
import unnamed.ViewBinding;

/**
 * The DLNA receiving screen: the renderer (DLNARendererService) opens it with the intent action
 * "<package>.cast" and the cast action in "extra.castAction" (first: URL, second: title; fourth
 * and third: the next URL and its title). The renderer's Play, Pause, Stop and Seek reach it as
 * AVTransportController.Player, and it reports its position back every second (track).
 */
public class CastActivity extends BindingActivity implements GestureController.GestureListener, AVTransportController.Player {

    /** 0 while nothing is cast, 1 while the cast media plays, 2 while it is paused. */
    public static int castState;

    /**
     * Assigned inside getBinding as a side effect of inflating; every other member reads views
     * through it.
     */
    public Binding binding;
    public Player player;
    public GestureController gesture;
    /**
     * Kept as a field so keyDown can remove and repost the very same object.
     */
    public final Runnable hideTask = () -> binding.control.root.setVisibility(View.GONE);
    /**
     * A single shared instance, so removeCallbacks in track and resetState cancels any pending
     * repeat.
     */
    public final Runnable trackTask = new CastTask(this, 0);

    /** The control bar's device button: sends the media being played to another renderer. */
    public static void onDeviceSelected(CastActivity activity, View view) {
        // Nothing to send until a URL has started; url starts out as "".
        if (activity.player.url.isEmpty()) return;
        new DeviceDialog(activity, activity.player.url, activity.player.title).show();
    }

    @Override
    public ViewBinding getBinding() {
        // Stores the binding in the field before returning it.
        return binding = Binding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        gesture = new GestureController(this);
        player = new Player(this);
        binding.exo.setPlayer(player.exo);
        // Registers this screen as the renderer's player; onDestroy detaches it.
        AVTransportController.attach(this);
        // Handles the intent that started the screen; later intents come through onNewIntent.
        onCastAction(getIntent());
    }

    @Override
    public void initEvent() {
        binding.stop.setOnClickListener(new CastClickListener(this, 0));
        binding.device.setOnClickListener(new CastClickListener(this, 1));
        binding.close.setOnClickListener(new CastClickListener(this, 2));
        binding.exo.setOnTouchListener(new PlayerTouchListener(this, 0));
        binding.exo.setOnLongClickListener(new ActivityLongClickListener(this, 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest cast rather than the one that launched the
        // screen.
        setIntent(intent);
        onCastAction(intent);
    }

    /** Plays the action's URL, or keeps its next URL for when the current media ends. */
    public void onCastAction(Intent intent) {
        // A null intent or a missing extra returns without changing anything.
        Details action = intent == null ? null : intent.getParcelableExtra("extra.castAction");
        if (action == null) return;
        // When first holds a URL it plays now; otherwise a fourth value is queued, and an action
        // that has neither is ignored.
        if (action.first != null) {
            binding.viewModel.value = action;
            // The title falls back to the URL: first "a.mp4" with an empty second shows a.mp4.
            binding.control.textView.setText(action.second == null || action.second.isEmpty() ? action.first : action.second);
            // start clears any queued next action, so a queued next is dropped when a new URL
            // arrives.
            player.start(action.first, action.second);
            castState = 1;
            // Starts the reporting loop straight away instead of waiting a second.
            App.post(trackTask);
        } else if (action.fourth != null) {
            // Queues the action without interrupting the current media; STATE_ENDED plays it, and
            // it replaces any earlier queued one.
            player.next = action;
        }
    }

    /** Reports the position, duration and state to the renderer; with repeat, again in 1 s. */
    public void track(boolean repeat) {
        // Removes any pending post first, so calls from several places never leave two loops
        // running.
        App.removeCallbacks(trackTask);
        // After a stop the loop ends and is not scheduled again.
        if (castState == 0) return;
        // playWhenReady counts as playing, so buffering while meant to play reports 1, and only a
        // real pause reports 2.
        castState = player.exo.isPlaying() || player.exo.getPlayWhenReady() ? 1 : 2;
        AVTransportController transport = transport();
        if (transport != null) {
            // ExoPlayer returns a negative value while the duration is unknown; it is reported as
            // 0, and a negative position is raised to 0 as well.
            long duration = player.exo.getDuration();
            transport.update(Math.max(0, player.exo.getCurrentPosition()), duration < 0 ? 0 : duration, castState == 1);
        }
        // Repeats every 1000 ms as long as castState is not 0.
        if (repeat) App.postDelayed(trackTask, 1000L);
    }

    /** A key shows the control bar, focused, for 5 s. */
    public void keyDown() {
        binding.control.root.setVisibility(View.VISIBLE);
        // Focus goes to the stop button so that D-pad keys land in the bar.
        binding.stop.requestFocus();
        // Removing before posting means each key restarts the full 5 s.
        App.removeCallbacks(hideTask);
        App.postDelayed(hideTask, 5000L);
    }

    /** The renderer's Stop: the media stops and the screen closes. */
    public void doStop() {
        // The player stops first, then resetState tells the renderer, then the screen closes.
        player.stop();
        resetState();
        closeCast();
    }

    /** Nothing is cast any more: the renderer's transport stops too. */
    public void resetState() {
        // Set to 0 first, so a trackTask that is already running stops without rescheduling
        // itself.
        castState = 0;
        binding.viewModel.value = null;
        player.next = null;
        App.removeCallbacks(trackTask);
        AVTransportController transport = transport();
        // The renderer service may not be running, in which case there is nothing to reset.
        if (transport != null) transport.reset();
    }

    public void closeCast() {
        // The close runs later, on the main thread, through App.post.
        App.post(new DispatchRunnable6(this, 20));
    }

    public static AVTransportController transport() {
        // Reads the running service statically; it is null when the service is not running.
        DLNARendererService service = DLNARendererService.running;
        return service == null ? null : service.avTransport;
    }

    // The renderer's actions arrive on its HTTP threads and run on the main thread.
    @Override
    public void play() {
        // The player was built on the main thread, so it is driven only from there; hence every
        // remote command is posted.
        App.post(() -> player.exo.play());
    }

    @Override
    public void pause() {
        App.post(() -> player.exo.pause());
    }

    @Override
    public void stop() {
        // Stop is posted to the main thread as well, as a CastTask with index 2.
        App.post(new CastTask(this, 2));
    }

    @Override
    public void seek(long positionMs) {
        App.post(() -> player.exo.seekTo(positionMs));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only while the bar is hidden do select, enter, menu, up and down show it; while it is
        // visible these keys take the default path, so the D-pad moves focus inside the bar.
        if (binding.control.root.getVisibility() != View.VISIBLE && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            App.post(new CastTask(this, 1));
            return true;
        }
        if (binding.control.root.getVisibility() != View.VISIBLE && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // With the bar hidden, right and left seek 10 s.
            seekForward(10000);
            return true;
        }
        if (binding.control.root.getVisibility() != View.VISIBLE && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            seekBackward(10000);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Back hides the control bar first, then stops the cast and closes. */
    @Override
    public void handleDispatch() {
        // A first Back press hides a visible bar, and the next one stops the cast.
        if (binding.control.root.getVisibility() == View.VISIBLE) hideTask.run();
        else doStop();
    }

    @Override
    public void switchChannel() {
        showMenu();
    }

    @Override
    public void skipForward() {
        seekForward(10000);
    }

    @Override
    public void skipBackward() {
        seekBackward(10000);
    }

    @Override
    public void seekForward(int delta) {
        // No upper bound is applied here.
        player.exo.seekTo(player.exo.getCurrentPosition() + delta);
    }

    @Override
    public void seekBackward(int delta) {
        // For example, position 4000 with delta 10000 gives max(0, -6000), so the seek goes to 0.
        player.exo.seekTo(Math.max(0, player.exo.getCurrentPosition() - delta));
    }

    @Override
    public void setBrightness(int delta) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A negative screenBrightness means the system value is in use, and it is treated here as
        // 0.5. The delta is in percent: 0.5 with delta 10 gives 0.6, and the result is kept
        // between 0.01 and 1, so the screen never goes fully dark.
        float current = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
        params.screenBrightness = Math.max(0.01f, Math.min(1f, current + delta / 100f));
        getWindow().setAttributes(params);
    }

    @Override
    public void showHint(String text) {
        ToastLogger.showToast(text);
    }

    @Override
    public void hideOverlay() {
        hideTask.run();
    }

    @Override
    public void showMenu() {
        keyDown();
    }

    @Override
    public void showText(String text) {
    }

    @Override
    public void showProgress() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean canGesture(boolean seekable) {
        // Any gesture needs a started URL, and seeking gestures also need a seekable item.
        return !player.url.isEmpty() && (!seekable || player.exo.isCurrentMediaItemSeekable());
    }

    @Override
    public void onDestroy() {
        // Detaching first stops new renderer commands from reaching this screen while it tears
        // down.
        AVTransportController.detach(this);
        App.removeCallbacks(hideTask);
        // Resets only if something is still cast; after doStop castState is already 0, so the
        // renderer is not reset twice.
        if (castState != 0) resetState();
        App.removeCallbacks(trackTask);
        // The player is released last, after the pending tasks have been removed.
        player.release();
        super.onDestroy();
    }

    /**
     * The cast player: one ExoPlayer with the URL and title it plays, and the next cast action.
     */
    public static final class Player {
        public final ExoPlayer exo;
        /**
         * Starts as "" rather than null, so the isEmpty checks in onDeviceSelected and canGesture
         * work before the first start.
         */
        public String url = "";
        public String title = "";
        /**
         * The queued action: its fourth value is the URL and its third the title, as
         * start(next.fourth, next.third) reads them.
         */
        public Details next;

        public Player(CastActivity activity) {
            exo = new ExoPlayer.Builder(activity).build();
            // The callbacks arrive on the main thread, where the player was built.
            exo.addListener(new androidx.media3.common.Player.Listener() {
                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    activity.binding.progress.setVisibility(View.GONE);
                    // On an error the spinner hides and a toast appears; castState is left as it
                    // is, so reporting goes on.
                    ToastLogger.showToast(activity.getString(R.string.cast_error));
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == androidx.media3.common.Player.STATE_BUFFERING) activity.showProgress();
                    if (state == androidx.media3.common.Player.STATE_READY) {
                        activity.binding.progress.setVisibility(View.GONE);
                        App.post(new DispatchRunnable3(activity, 24));
                    }
                    if (state == androidx.media3.common.Player.STATE_ENDED) {
                        // start clears next, so a queued action plays only once; with nothing
                        // queued the cast stops and the screen closes.
                        if (next != null) start(next.fourth, next.third);
                        else activity.doStop();
                    }
                }
            });
        }

        public void start(String url, String title) {
            this.url = url;
            // A null title is stored as "", so getDisplayText and the isEmpty checks never see
            // null.
            this.title = title == null ? "" : title;
            this.next = null;
            // Replaces the current item, then prepares and plays it.
            exo.setMediaItem(MediaItem.fromUri(url));
            exo.prepare();
            exo.play();
        }

        public void stop() {
            exo.stop();
        }

        /** The title and the address being played. */
        public String getDisplayText() {
            // Title "News" and url "u" give "News\nu"; an empty title gives just the url.
            return title.isEmpty() ? url : title + "\n" + url;
        }

        public void release() {
            exo.release();
        }
    }

    /**
     * Views of activity_cast; viewModel holds the cast action being played.
     */
    public static final class Binding implements ViewBinding {
        public final FrameLayout root;
        public final PlayerView exo;
        public final ProgressBar progress;
        public final ControlBinding control;
        public final TextView stop;
        public final TextView device;
        public final TextView close;
        /**
         * Holds the cast action now playing; onCastAction sets it and resetState clears it.
         */
        public final LazyValue viewModel = new LazyValue();

        public Binding(View root) {
            this.root = (FrameLayout) root;
            exo = root.findViewById(R.id.exo);
            progress = root.findViewById(R.id.progress);
            // This layout has only the bar's root and its text view, so the other four slots are
            // null.
            control = new ControlBinding(root.findViewById(R.id.control), root.findViewById(R.id.control_text), null, null, null, null);
            stop = root.findViewById(R.id.cast_stop);
            device = root.findViewById(R.id.cast_device);
            close = root.findViewById(R.id.cast_close);
        }

        public static Binding inflate(LayoutInflater inflater) {
            // Inflated without a parent, so the caller is the one who attaches the root.
            return new Binding(inflater.inflate(R.layout.activity_cast, null, false));
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
