/*
 * Plays live channels and keeps the channel lists and player in step. initView builds the helpers
 * and either loads at once or logs in first; finishLogin then calls loadLive, which calls
 * fetchLive. fetchLive parses the live on FetchHolder kind 0, and ChunkListener kind 9 fills the
 * groups. play records group and channel, then resolves the address on kind 2, which reaches
 * onAddress, and fetches the guide on kind 1, which reaches setEpg. The fields group, channel and
 * shown are shared by the lists, the keys and the info bar, so every channel change goes through
 * play.
 */
package com.ixtevex.android.tv.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.custom.CustomLiveListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityLongClickListener;
import unnamed.AdController;
import unnamed.AdData;
import unnamed.ArtworkCallback;
import unnamed.Assertions;
import unnamed.BindingActivity;
import unnamed.ChunkListener;
import unnamed.ClickDispatcher;
import unnamed.ControlBinding;
import unnamed.EmptyResult;
import unnamed.EpgProgram;
import unnamed.ErrorResult;
import unnamed.ErrorResult2;
import unnamed.FetchHolder;
import unnamed.ForceTvPlayService;
import unnamed.GestureController;
import unnamed.GroupItem;
import unnamed.GroupPresenter;
import unnamed.HandlerException;
import unnamed.ImageLoader;
import unnamed.InfoBinding;
import unnamed.LiveActionRunner;
import unnamed.LiveActivityTask;
import unnamed.LiveClickHolder;
import unnamed.LiveClickListener;
import unnamed.LiveLoginCallback;
import unnamed.LivePanel;
import unnamed.LongClickHandler3;
import unnamed.NullChecks;
import unnamed.PlayerHolder;
import unnamed.PlayerLayoutBinding;
import unnamed.PreferenceUtils;
import unnamed.ResultHandler;
import unnamed.TaskRunnable3;
import unnamed.ToastLogger;
import unnamed.TouchDispatcher2;
import unnamed.UserApi;
import unnamed.UrlRouter;
import unnamed.UserSession;
import unnamed.ViewBinding;

/**
 * Live TV: lists the groups and channels of the selected live source (AdController) and plays
 * the chosen channel. Channel up/down and number keys switch channel, the info bar shows the
 * guide's current programme, channels are kept with a long click, and the stream opens in an
 * external player with a long click on the player or the title; the control bar's live button lists
 * the config's lives (LivePanel) to choose another. Without a logged-in user the
 * screen logs in first and closes if that fails.
 */
public class LiveActivity extends BindingActivity implements GestureController.GestureListener, GroupPresenter.GroupListener {

    public static int FLAGS;
    public static int stream;

    public PlayerLayoutBinding binding;
    public ProgressBar progress;
    public TextView number;
    public Player player;
    public PlayerConfig liveConfig;
    public GestureController gestureHandler;
    public FetchHolder fetch;
    /** The live whose groups the lists show. */
    public volatile EmptyResult listed;
    public GroupAdapter groupAdapter;
    public ChannelAdapter adapter;
    public Wrapper wrapper;
    public ListHolder listHolder;
    /**
     * Replaced by GroupAdapter.setItems rather than copied; the indexes used in setPosition,
     * showLists and the selection listener all refer to this list.
     */
    public List<GroupItem> groups = new ArrayList<>();
    public final List<GroupItem> hiddenGroups = new ArrayList<>();
    /**
     * A fixed instance, so that App.removeCallbacks in onDestroy matches the task that was posted.
     */
    public final Runnable delayedTask = this::hideProgress;
    /**
     * Set by the first Back press; while it is true, the next Back finishes the screen.
     */
    public boolean mapper;
    /**
     * Set before the login request; finishLogin closes the screen if it is still true when its
     * posted task runs.
     */
    public boolean loginRequired;

    /**
     * The group and channel being played; shown is the group whose channels are listed.
     */
    public GroupItem group;
    /**
     * Index into group's channel list; current() checks it against the list size before reading.
     */
    public int channel;
    public GroupItem shown;
    /**
     * The single live binding to ForceTvPlayService; it is replaced for each new P2P scheme and
     * unbound in onDestroy.
     */
    public ServiceConnection p2p;

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The control bar's time button: shows or hides the clock of the info bar.
     */
    public static void onTime(LiveActivity activity, View view) {
        // The button's activated state is the switch, and the clock's visibility mirrors it.
        view.setActivated(!view.isActivated());
        ((InfoBinding) activity.binding.holder).time.setVisibility(view.isActivated() ? View.VISIBLE : View.GONE);
        // Refreshes the clock text, so a clock that was just shown is not stale.
        activity.updateTime();
    }

    /**
     * Binds activity_live in PlayerLayoutBinding's FrameLayout form. The live screen has no ijk
     * view, player overlay or container (null); the progress and the typed number are its own.
     */
    @Override
    public ViewBinding getBinding() {
        // The root is cast to FrameLayout below, so activity_live's root view must be one.
        View root = getLayoutInflater().inflate(R.layout.activity_live, null, false);
        progress = root.findViewById(R.id.progress);
        number = root.findViewById(R.id.number_input);
        // The field is assigned here, so binding is set before initView uses it.
        return binding = new PlayerLayoutBinding((FrameLayout) root, root.findViewById(R.id.channel),
                new ControlBinding(root.findViewById(R.id.control), root.findViewById(R.id.control_text), root.findViewById(R.id.control_invert), root.findViewById(R.id.control_player), root.findViewById(R.id.control_time), root.findViewById(R.id.control_reverse)),
                null, root.findViewById(R.id.divider), root.findViewById(R.id.group), null, root.findViewById(R.id.recycler), root.findViewById(R.id.exo), root.findViewById(R.id.exo2), null,
                new InfoBinding(root.findViewById(R.id.info), root.findViewById(R.id.info_number), root.findViewById(R.id.info_title), root.findViewById(R.id.info_epg), root.findViewById(R.id.info_time)));
    }

    @Override
    public void initView() {
        // These casts rely on the group and channel views in the layout being CustomLiveListView.
        listHolder = new ListHolder(((CustomLiveListView) binding.liveList));
        wrapper = new Wrapper(this);
        liveConfig = new PlayerConfig();
        gestureHandler = new GestureController(this);
        // The player must exist before applyPlayer, which moves its ExoPlayer onto a view.
        player = new Player(this);
        fetch = new FetchHolder();
        groupAdapter = new GroupAdapter(this);
        adapter = new ChannelAdapter(this);
        ((CustomLiveListView) binding.liveList).setAdapter(new ItemBridgeAdapter(groupAdapter));
        ((CustomLiveListView) binding.listView).setAdapter(adapter);
        ((ControlBinding) binding.presenter).liveView.setActivated(NullChecks.isInverted());
        // Puts the ExoPlayer on the view chosen in player_live before any stream starts.
        applyPlayer();
        // When logged in, loading starts at once; otherwise a progress shows while logging in, and
        // finishLogin decides later.
        if (UserSession.isLoggedIn()) {
            finishLogin();
        } else {
            setLoginRequired(true);
            showProgress();
            new UserApi().loginOrRegister(new LiveLoginCallback(this), true);
        }
    }

    @Override
    public void initEvent() {
        // Each FetchHolder request kind has its own callback: the live list goes to ChunkListener
        // kind 9, the guide to setEpg, and addresses and errors to onAddress.
        fetch.emptyCallback.observe(new ChunkListener(this, 9));
        fetch.epgCallback.observe(new ResultHandler() {
            @Override
            public void handleResult(Object result) {
                setEpg((EpgProgram) result);
            }
        });
        fetch.errorCallback.observe(new ResultHandler() {
            @Override
            public void handleResult(Object result) {
                onAddress((ErrorResult) result);
            }
        });
        ((CustomLiveListView) binding.liveList).setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(@NonNull RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // Moving through the groups relists their channels at once; a position outside the
                // current groups is ignored.
                if (position >= 0 && position < groups.size()) showGroup(groups.get(position));
            }
        });
        ((ControlBinding) binding.presenter).player.setOnClickListener(new LiveClickListener(this, 0));
        ((ControlBinding) binding.presenter).time.setOnClickListener(new LiveClickListener(this, 1));
        ((ControlBinding) binding.presenter).reverse.setOnClickListener(new LiveClickListener(this, 2));
        ((ControlBinding) binding.presenter).liveView.setOnClickListener(new LiveClickListener(this, 3));
        ((ControlBinding) binding.presenter).root.findViewById(R.id.control_live).setOnClickListener(v -> new LivePanel(this).show());
        ((PlayerView) binding.playerView).setOnTouchListener(new TouchDispatcher2(this, 1));
        ((PlayerView) binding.secondPlayerView).setOnTouchListener(new TouchDispatcher2(this, 1));
        ((PlayerView) binding.playerView).setOnLongClickListener(new ActivityLongClickListener(this, 1));
        ((InfoBinding) binding.holder).title.setOnLongClickListener(new ActivityLongClickListener(this, 1));
        ((PlayerView) binding.playerView).setOnClickListener(ClickDispatcher::dispatch);
        // Posted after all listeners are set, so LiveActionRunner kind 2 runs once the screen is
        // wired up.
        App.post(new LiveActionRunner(this, 2));
    }

    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    /**
     * Ends the login step, from any thread: without a login the screen closes, else the live
     * source is loaded.
     */
    public void finishLogin() {
        // Posting moves the UI work to the main thread, whichever thread calls.
        App.post(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                // loginRequired is read when the posted task runs, not when finishLogin was
                // called.
                if (loginRequired) finish();
                else loadLive();
            }
        });
    }

    /**
     * Loads the live config first when no live is selected yet, then the selected live.
     */
    public void loadLive() {
        showProgress();
        EmptyResult live = AdController.Holder.instance.getCurrentLive();
        // A live with neither an address nor groups counts as none selected.
        if (live.getUrl().isEmpty() && live.getGroups().isEmpty()) {
            // Clears the lives, reloads them and refreshes asynchronously; only onSuccess goes on
            // to fetchLive.
            AdController.Holder.instance.clearLives().reload().refreshAsync(new AdData() {
                @Override
                public void onSuccess() {
                    fetchLive();
                }

                @Override
                public void onError(String message) {
                    // A null or empty message is replaced by live_empty in the toast below.
                    hideProgress();
                    // No live source at all ends in an empty message.
                    ToastLogger.showToast(TextUtils.isEmpty(message) ? getString(R.string.live_empty) : message);
                }
            });
        } else {
            fetchLive();
        }
    }

    /**
     * Reads and parses the selected live's list unless it is parsed already; ChunkListener (kind
     * 9) then lists its groups.
     */
    public void fetchLive() {
        showProgress();
        // Read once on the main thread, so the worker parses this live even if the selection
        // changes in the meantime.
        final EmptyResult live = AdController.Holder.instance.getCurrentLive();
        fetch.execute(0, () -> {
            // A live whose groups are already parsed skips the download; refresh clears the groups
            // to force a new one.
            if (live.getGroups().isEmpty()) {
                // Without an address there is nothing to download, so the request ends with
                // live_empty.
                if (live.getUrl().isEmpty()) throw new HandlerException(getString(R.string.live_empty));
                try {
                    unnamed.LiveUpdater.updateLive(live, Assertions.toUrl(live.getUrl()));
                } catch (IOException e) {
                    // An address that answers no list (a 404 page, no server) is told on the screen;
                    // the live listed before stays the current one, with its groups.
                    String message = ToastLogger.getErrorMessage(R.string.error_config_get, e);
                    // The exception is thrown when there is nothing to fall back to: either no
                    // live was listed yet, or the failing live is the listed one.
                    if (listed == null || listed == live) throw new HandlerException(message);
                    ErrorResult result = new ErrorResult();
                    result.msg = message;
                    // The message is reported through errorCallback, so onAddress toasts it and
                    // hides the progress.
                    fetch.errorCallback.onResult(result);
                    AdController.Holder.instance.selectLive(listed, false);
                    // The earlier live is returned, so its groups are listed again and it is
                    // selected once more.
                    return listed;
                }
            }
            // On success this live becomes listed, so a later failure of another live falls back
            // to it.
            return listed = live;
        });
    }

    /**
     * Reads the selected live's list again (LiveActionRunner 1, once a live is chosen in LivePanel).
     */
    public void refresh() {
        // Emptying the groups makes fetchLive download the list again; the hidden groups are
        // dropped along with them.
        AdController.Holder.instance.getCurrentLive().getGroups().clear();
        hiddenGroups.clear();
        fetchLive();
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    /**
     * Selects position[0] in the groups and plays channel position[1] of it; out of range values
     * fall back to the first channel of the first group that has one.
     */
    public void setPosition(int[] position) {
        if (groups.isEmpty()) return;
        // Example: {9, 3} with four groups uses group 0; if group 0 is empty, the first group with
        // channels is used instead; if every group is empty, index stays 0 and only that empty
        // group is shown.
        int index = position[0] >= 0 && position[0] < groups.size() ? position[0] : 0;
        if (groups.get(index).getChannels().isEmpty()) {
            for (int i = 0; i < groups.size(); i++) {
                if (!groups.get(i).getChannels().isEmpty()) {
                    index = i;
                    break;
                }
            }
        }
        GroupItem item = groups.get(index);
        ((CustomLiveListView) binding.liveList).setSelectedPosition(index);
        showGroup(item);
        if (item.getChannels().isEmpty()) return;
        // An index outside the group falls back to 0; for example, {1, 50} on a group of 10
        // channels plays channel 0.
        int number = position[1] >= 0 && position[1] < item.getChannels().size() ? position[1] : 0;
        play(item, number);
    }

    public void showGroup(GroupItem item) {
        shown = item;
        adapter.setItems(item.getChannels());
    }

    /**
     * Scrolls the channel list to position and focuses it.
     */
    public void marker(int position) {
        if (position < 0 || position >= adapter.getItemCount()) return;
        ((CustomLiveListView) binding.listView).setSelectedPosition(position);
        ((CustomLiveListView) binding.listView).requestFocus();
    }

    public void play(GroupItem item, int number) {
        // group and channel are set first, so current() and setEpg refer to the new channel while
        // its address and guide load.
        group = item;
        channel = number;
        // The number shows one-based (index 0 appears as 1), and the guide text is cleared so the
        // old channel's programme does not linger.
        ErrorResult2 current = item.getChannels().get(number);
        ((InfoBinding) binding.holder).number.setText(String.valueOf(number + 1));
        ((InfoBinding) binding.holder).title.setText(current.getName());
        ((InfoBinding) binding.holder).epg.setText("");
        ImageLoader.load(this, current.getLogo(), new ArtworkCallback(this));
        showInfo();
        // Saves the source, group, channel name and address under "keep", joined by @@@.
        PreferenceUtils.putValue("keep", AdController.Holder.instance.getSource().getName() + "@@@" + item.getName() + "@@@" + current.getName() + "@@@" + current.getUrl());
        final String url = current.getUrl();
        // Resolving may bind a service or call the TVBus router, so it runs as FetchHolder kind 2;
        // the address arrives at onAddress as the result's first value, with no message set.
        fetch.execute(2, () -> new ErrorResult(null, address(url), null));
        fetchEpg(current);
    }

    public ErrorResult2 current() {
        // Null when nothing has played yet, or when the index is no longer inside the group's
        // list.
        if (group == null || channel >= group.getChannels().size()) return null;
        return group.getChannels().get(channel);
    }

    /**
     * A P2P address (a scheme other than the ones the player reads itself) is served by its engine:
     * tvbus:// by the TVBus engine (the shared URL router's handler), the others by the ForceTV
     * engine on this machine: the service is bound with the scheme and the player reads the rest
     * of the address from the engine's port.
     */
    public String address(String url) throws Exception {
        Uri uri = Uri.parse(url);
        // A missing scheme becomes "", so a bare path plays as it is; schemes compare in lower
        // case, so "HTTP" also passes through unchanged.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        switch (scheme) {
            case "":
            case "http":
            case "https":
            case "rtmp":
            case "rtsp":
            case "rtp":
            case "udp":
            case "file":
            case "content":
                return url;
            case "tvbus":
                return UrlRouter.InstanceHolder.INSTANCE.findHandler(url).rewrite(url);
            default:
                bindP2p(scheme);
                return "http://127.0.0.1:" + ForceTvPlayService.PORT + "/" + url.substring(url.indexOf("://") + 3);
        }
    }

    public void bindP2p(String scheme) {
        App.post(new Runnable() {
            @Override
            public void run() {
                // Only one engine binding is kept: the old connection is unbound before the new
                // scheme is bound.
                if (p2p != null) unbindService(p2p);
                // Its callbacks do nothing; the binding exists so that BIND_AUTO_CREATE creates
                // the service and keeps it running while bound.
                p2p = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                };
                bindService(new Intent(LiveActivity.this, ForceTvPlayService.class).putExtra("scheme", scheme), p2p, Context.BIND_AUTO_CREATE);
            }
        });
    }

    public void onAddress(ErrorResult result) {
        // A message wins over an address: the progress is hidden, the message is toasted and
        // nothing plays.
        if (!TextUtils.isEmpty(result.msg)) {
            hideProgress();
            ToastLogger.showToast(result.msg);
            return;
        }
        // With neither a message nor an address there is nothing to play.
        if (result.first == null) return;
        showProgress();
        // The progress stays up until the player reports STATE_READY, or until onPlayerError hides
        // it.
        player.start((String) result.first);
        App.post(new LiveActionRunner(this, 0));
    }

    /**
     * Asks the live's guide address ({name} and {date} filled in) for the channel's programmes.
     */
    public void fetchEpg(ErrorResult2 current) {
        String epg = AdController.Holder.instance.getCurrentLive().getEpg();
        // A live without a guide address makes no request, and the guide line stays empty.
        if (epg.isEmpty()) return;
        final String name = current.getName();
        final String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        // The name is URI-encoded and the date is today's yyyy-MM-dd; for example, a channel named
        // "A B" fills {name} with "A%20B".
        final String url = epg.replace("{name}", Uri.encode(name)).replace("{date}", date);
        // The read and the parsing run as FetchHolder kind 1, off the main thread.
        fetch.execute(1, () -> EpgProgram.parse(Assertions.toUrl(url), name, new SimpleDateFormat("yyyy-MM-ddHH:mm", Locale.ROOT)));
    }

    public void setEpg(EpgProgram program) {
        ErrorResult2 current = current();
        // A guide that arrives after the channel has changed is dropped, because its key must
        // equal the playing channel's name.
        if (current == null || !current.getName().equals(program.getKey())) return;
        ((InfoBinding) binding.holder).epg.setText(program.getCurrentProgramText());
    }

    public void nextChannel() {
        if (group == null || group.getChannels().isEmpty()) return;
        // Wraps around: from the last of 10 channels (index 9), the next is index 0.
        play(group, (channel + 1) % group.getChannels().size());
    }

    public void prevChannel() {
        if (group == null || group.getChannels().isEmpty()) return;
        int size = group.getChannels().size();
        // Adding size before the modulo keeps the result non-negative: from channel 0 of 10, (0 -
        // 1 + 10) % 10 = 9.
        play(group, (channel - 1 + size) % size);
    }

    public void showInfo() {
        updateTime();
        ((InfoBinding) binding.holder).root.setVisibility(View.VISIBLE);
        // The pending hide is cancelled first, so the bar stays for 5 s after the latest showInfo
        // rather than the first one.
        App.removeCallbacks(infoTask);
        App.postDelayed(infoTask, 5000L);
    }

    /**
     * A single instance, so that removeCallbacks in showInfo and onDestroy cancels the exact task
     * that was posted.
     */
    public final Runnable infoTask = new LiveActivityTask(this, 1);

    public void updateTime() {
        ((InfoBinding) binding.holder).time.setText(new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date()));
    }

    /**
     * Hides the info bar.
     */
    public void entity() {
        ((InfoBinding) binding.holder).root.setVisibility(View.GONE);
    }

    /**
     * Hides the typed channel number.
     */
    public void format() {
        number.setVisibility(View.GONE);
    }

    public boolean isListVisible() {
        return binding.linearRoot.getVisibility() == View.VISIBLE;
    }

    public void showLists() {
        binding.linearRoot.setVisibility(View.VISIBLE);
        ((ControlBinding) binding.presenter).root.setVisibility(View.VISIBLE);
        // If the playing group is in the list, the lists open on it and TaskRunnable3 then moves
        // to the playing channel; otherwise focus goes to the group list.
        int index = group == null ? -1 : groups.indexOf(group);
        if (index >= 0) {
            ((CustomLiveListView) binding.liveList).setSelectedPosition(index);
            showGroup(group);
            App.post(new TaskRunnable3(this, channel, 1));
        } else {
            ((CustomLiveListView) binding.liveList).requestFocus();
        }
    }

    public void hideLists() {
        binding.linearRoot.setVisibility(View.GONE);
        ((ControlBinding) binding.presenter).root.setVisibility(View.GONE);
    }

    /**
     * Reverses the order of the listed group's channels.
     */
    public void onReverse(boolean passively) {
        if (shown == null) return;
        ErrorResult2 playing = current();
        // The group's own list is reversed; for the playing group the index is looked up again so
        // the same channel stays current (channel 2 of 10 becomes 7).
        Collections.reverse(shown.getChannels());
        if (shown == group && playing != null) channel = group.getChannels().indexOf(playing);
        adapter.setItems(shown.getChannels());
        // A passive reversal leaves the focus where it is.
        if (!passively) ((CustomLiveListView) binding.listView).requestFocus();
    }

    public PlayerView playerView() {
        return ((PlayerView) binding.playerView);
    }

    public PlayerView otherPlayerView() {
        return ((PlayerView) binding.secondPlayerView);
    }

    public void onArtworkChanged() {
        ((PlayerView) binding.playerView).setUseArtwork(true);
        ((PlayerView) binding.secondPlayerView).setUseArtwork(true);
    }

    /**
     * Shows the player on the view of the chosen player setting: exo for 0, exo2 for 1.
     */
    public void applyPlayer() {
        // Example: setting 1 moves the ExoPlayer from exo onto exo2, shows exo2 and hides exo; any
        // other value than 0 also picks exo2.
        PlayerView target = liveConfig.player == 0 ? ((PlayerView) binding.playerView) : ((PlayerView) binding.secondPlayerView);
        PlayerView other = target == ((PlayerView) binding.playerView) ? ((PlayerView) binding.secondPlayerView) : ((PlayerView) binding.playerView);
        PlayerView.switchTargetView(player.exo, other, target);
        target.setVisibility(View.VISIBLE);
        other.setVisibility(View.GONE);
        ((ControlBinding) binding.presenter).player.setText(liveConfig.player == 0 ? "EXO" : "EXO2");
    }

    public void refreshPlayer() {
        ErrorResult2 current = current();
        // Replays the current channel from its current address, so a changed line takes effect;
        // with nothing playing it does nothing.
        if (current != null) play(group, channel);
    }

    /**
     * A failed stream goes on with the channel's next line, if it has one.
     */
    public void onPlayerError() {
        ErrorResult2 current = current();
        hideProgress();
        if (current == null) return;
        int line = current.getUrls().indexOf(current.getUrl());
        if (line + 1 < current.getUrls().size()) {
            current.setLine(line + 1);
            refreshPlayer();
        } else {
            ToastLogger.showToast(getString(R.string.live_error));
        }
    }

    public void onChannelClick(ErrorResult2 item) {
        if (shown == null) return;
        int number = shown.getChannels().indexOf(item);
        // An item that is no longer in the listed group is ignored.
        if (number < 0) return;
        hideLists();
        play(shown, number);
    }

    public void onNumber(int digit) {
        // Each digit extends the buffer and restarts the 1.5 s clear task, so digits typed within
        // 1.5 s join: 1 then 2 gives 12.
        gestureHandler.buffer.append(digit);
        number.setText(gestureHandler.buffer.toString());
        number.setVisibility(View.VISIBLE);
        App.removeCallbacks(gestureHandler.clearTask);
        App.postDelayed(gestureHandler.clearTask, 1500L);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events while the lists are hidden are handled here; everything else goes
        // to the default dispatch, and with it to the list views.
        if (event.getAction() == KeyEvent.ACTION_DOWN && !isListVisible()) {
            int code = event.getKeyCode();
            // When inverted, the directions swap: up plays the next channel instead of the
            // previous one.
            boolean inverted = NullChecks.isInverted();
            if (code >= KeyEvent.KEYCODE_0 && code <= KeyEvent.KEYCODE_9) {
                // KEYCODE_0 to KEYCODE_9 are consecutive, so subtracting KEYCODE_0 gives the
                // digit, for example KEYCODE_7 gives 7.
                onNumber(code - KeyEvent.KEYCODE_0);
                return true;
            }
            switch (code) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_CHANNEL_UP:
                    if (inverted) nextChannel();
                    else prevChannel();
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                    if (inverted) prevChannel();
                    else nextChannel();
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    showLists();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    showInfo();
                    return true;
                default:
                    break;
            }
        }
        // Unhandled keys and all key-up events fall through to the default dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Back hides the lists, then the info bar; pressed twice within 2 s it closes the screen.
     */
    @Override
    public void handleDispatch() {
        if (isListVisible()) {
            hideLists();
        } else if (((InfoBinding) binding.holder).root.getVisibility() == View.VISIBLE) {
            entity();
        } else if (!mapper) {
            mapper = true;
            ToastLogger.showToast(getString(R.string.live_exit));
            App.postDelayed(new LiveActivityTask(this, 0), 2000L);
        } else {
            finish();
        }
    }

    @Override
    public void switchChannel() {
        nextChannel();
    }

    @Override
    public void skipForward() {
        nextChannel();
    }

    @Override
    public void skipBackward() {
        prevChannel();
    }

    @Override
    public void seekForward(int delta) {
        player.exo.seekTo(player.exo.getCurrentPosition() + delta);
    }

    @Override
    public void seekBackward(int delta) {
        // Clamped at 0, so a backward seek never goes before the start.
        player.exo.seekTo(Math.max(0, player.exo.getCurrentPosition() - delta));
    }

    @Override
    public void setBrightness(int delta) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A negative value means the window follows the system brightness; 0.5 is then used as the
        // starting point.
        float current = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
        // delta is in percent: 0.5 with a delta of 10 gives 0.6, and the result stays between 0.01
        // and 1, so the screen never goes fully dark.
        params.screenBrightness = Math.max(0.01f, Math.min(1f, current + delta / 100f));
        getWindow().setAttributes(params);
    }

    @Override
    public void showHint(String text) {
        ToastLogger.showToast(text);
    }

    @Override
    public void hideOverlay() {
        hideLists();
        entity();
    }

    @Override
    public void showMenu() {
        showLists();
    }

    /**
     * Plays the channel with the typed number (1 is the first) of the group being played.
     */
    @Override
    public void showText(String text) {
        // LiveActivityTask kind 2 is posted first, whether or not the text ends up playing a
        // channel.
        App.post(new LiveActivityTask(this, 2));
        // Before anything has played, the listed group is used instead.
        GroupItem item = group != null ? group : shown;
        if (item == null || text.isEmpty()) return;
        int number;
        try {
            number = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return;
        }
        // One-based: "3" plays index 2, while 0 or a number above the channel count is ignored.
        if (number >= 1 && number <= item.getChannels().size()) play(item, number - 1);
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean canGesture(boolean seekable) {
        // Gestures are off while the lists show; seek gestures also need a seekable stream.
        return !isListVisible() && (!seekable || player.exo.isCurrentMediaItemSeekable());
    }

    @Override
    public void onDestroy() {
        // Pending posts are removed so none runs on a destroyed screen; the engine is unbound, and
        // the fetches and the ExoPlayer are released before super.onDestroy.
        App.removeCallbacks(infoTask);
        App.removeCallbacks(delayedTask);
        App.removeCallbacks(gestureHandler.clearTask);
        if (p2p != null) unbindService(p2p);
        fetch.release();
        player.release();
        super.onDestroy();
    }

    /**
     * The player layer: one ExoPlayer shown on the chosen PlayerView, with the address it plays.
     */
    public static final class Player {
        /**
         * PlayerHolder's state is true from construction until release.
         */
        public final Object holder = new PlayerHolder();
        public final ExoPlayer exo;
        public final HashMap<String, String> headers = new HashMap<>();
        public String url = "";

        public Player(LiveActivity activity) {
            // The listener sends playback errors to onPlayerError and hides the progress once the
            // player reaches STATE_READY.
            exo = new ExoPlayer.Builder(activity).build();
            exo.addListener(new androidx.media3.common.Player.Listener() {
                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    activity.onPlayerError();
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == androidx.media3.common.Player.STATE_READY) activity.hideProgress();
                }
            });
            ((PlayerHolder) holder).state = true;
        }

        public void start(String url) {
            this.url = url;
            // Replaces any earlier item and starts playing at once; url keeps the address that was
            // started last.
            exo.setMediaItem(MediaItem.fromUri(url));
            exo.prepare();
            exo.play();
        }

        public boolean isEmpty() {
            // True before the first start, when url is still empty.
            return TextUtils.isEmpty(url);
        }

        public HashMap<String, String> getHeaders() {
            return headers;
        }

        public Uri getUri() {
            return Uri.parse(url);
        }

        public void release() {
            ((PlayerHolder) holder).state = false;
            exo.release();
        }
    }

    /**
     * Which player view shows the stream, stored as "player_live".
     */
    public static final class PlayerConfig {
        /**
         * Read once, when the config is built; togglePlayer changes only this field.
         */
        public int player = PreferenceUtils.getInt2("player_live", 0);

        public void togglePlayer() {
            // Flips between 0 and 1; any other stored value becomes 0.
            player = player == 0 ? 1 : 0;
        }
    }

    /**
     * State of the listed group: enabled while it is the keep group, busy while none is listed.
     */
    public static final class Wrapper {
        public final LiveActivity activity;

        public Wrapper(LiveActivity activity) {
            this.activity = activity;
        }

        public boolean isBusy() {
            return activity.shown == null;
        }

        public boolean isEnabled() {
            // Enabled needs a listed group, and that group must be the keep group.
            return activity.shown != null && activity.shown.isKeep();
        }
    }

    public static final class ListHolder {
        public final View listView;

        public ListHolder(View listView) {
            this.listView = listView;
        }
    }

    /**
     * The group list: groups shown through GroupPresenter; setItems also makes them the screen's
     * groups.
     */
    public static final class GroupAdapter extends ArrayObjectAdapter {
        public final LiveActivity activity;

        public GroupAdapter(LiveActivity activity) {
            super(new GroupPresenter(activity));
            this.activity = activity;
        }

        public void setItems(List items) {
            // groups is set before the adapter changes, so selection callbacks fired during the
            // change index the new list.
            activity.groups = items;
            // One change of the whole list: the group that setPosition selects next stays selected
            // (a removal of the selected row would move the selection to the first, the keep group).
            setItems(items, null);
        }
    }

    /**
     * The channel list of the listed group: click plays, long click keeps or drops the channel.
     */
    public static final class ChannelAdapter extends RecyclerView.Adapter<LiveClickHolder> {
        public final LiveActivity activity;
        public final List<ErrorResult2> items = new ArrayList<>();

        public ChannelAdapter(LiveActivity activity) {
            this.activity = activity;
        }

        public void setItems(List<ErrorResult2> channels) {
            // The channels are copied, so later edits of the group, such as onReverse, only show
            // after setItems runs again.
            items.clear();
            items.addAll(channels);
            notifyDataSetChanged();
        }

        public void remove(ErrorResult2 item) {
            int index = items.indexOf(item);
            // An item that is not in the list leaves the list unchanged.
            if (index < 0) return;
            items.remove(index);
            notifyItemRemoved(index);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public LiveClickHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_channel, parent, false);
            return new LiveClickHolder(view, activity, view.findViewById(R.id.number), view.findViewById(R.id.name));
        }

        @Override
        public void onBindViewHolder(@NonNull LiveClickHolder holder, int position) {
            ErrorResult2 item = items.get(position);
            // Rows are numbered from 1.
            holder.number.setText(String.valueOf(position + 1));
            holder.name.setText(item.getName());
            // The playing channel's row is activated; the match is by identity with current().
            holder.itemView.setActivated(item == activity.current());
            holder.itemView.setOnClickListener(v -> activity.onChannelClick(item));
            holder.itemView.setOnLongClickListener(new LongClickHandler3(holder, item, 3));
        }
    }
}
