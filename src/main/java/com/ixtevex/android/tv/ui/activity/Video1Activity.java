/*
 * Takes a site key, id, name and poster from the intent and fetches the detail on a single
 * background thread. It builds flags and episodes from the first video's play fields. The history
 * record picks the flag and episode to resume. selectFlag then playEpisode save history and start
 * the player, and every flag click, episode click, next and previous goes through that same path.
 * One main-thread Handler, ticker, carries the overlay hide timer, the progress hide and delayed
 * episode starts; onDestroy clears it together with the loader. Other listener classes reach the
 * screen through the many small public methods at the end, several of them plain aliases.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActionHandler;
import unnamed.AppEnv;
import unnamed.BackgroundTask;
import unnamed.BindingActivity;
import unnamed.CipherHolder;
import unnamed.ClientHolder;
import unnamed.ConfigHolder;
import unnamed.CursorInfo;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import unnamed.DanmuMatchTask;
import unnamed.DanmuSearchDialog;
import unnamed.DelayedAction;
import unnamed.Globals;
import unnamed.PlayerState;
import unnamed.RegionTask;
import unnamed.DataWriter;
import unnamed.DefaultState;
import unnamed.Entity;
import unnamed.EntityHolder;
import unnamed.FlagItem;
import unnamed.FlagPresenter;
import unnamed.GbData;
import unnamed.Helper;
import unnamed.ArtworkCallback2;
import unnamed.HideViewTask;
import unnamed.ImageLoader;
import unnamed.ItemAdapter;
import unnamed.ItemClickSpan;
import unnamed.LinkItem;
import unnamed.ListUtils;
import unnamed.NullChecks;
import unnamed.PlayerActionEvent;
import unnamed.PlayerClickListener;
import unnamed.PlayerRender;
import unnamed.RenderSink;
import unnamed.RunnerHolder;
import unnamed.SelectorHolder;
import unnamed.SiteConfig;
import unnamed.ToastLogger;
import unnamed.TouchDispatcher2;
import unnamed.Video1Binding;
import unnamed.Video1Listener;
import unnamed.Video1LongClickListener;
import unnamed.VideoClickListener2;
import unnamed.VideoLongClickListener;
import unnamed.VideoLongClickListener2;
import unnamed.ViewBinding;
import unnamed.WrapperHolder;
import unnamed.mirror;
import unnamed.smooth;

import com.ixtevex.android.tv.ui.custom.CustomUpDownView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Second video detail and playback screen: loads a video's detail from its site by id, shows its
 * title, poster, synopsis, source flags and episodes, and hands the chosen episode's play URL to
 * the player (runner, under the name player too); it records the play in history and keeps or
 * removes the video as a favourite.
 */
public class Video1Activity extends BindingActivity implements FlagPresenter.OnFlagClickListener {
    /** Tags the R8-merged runnables and listeners read before they act on this screen. */
    public static int kernel;
    public static int marker;
    public static int classInit;

    /**
     * Intent extra names that both start overloads write and initView reads back.
     */
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_PIC = "pic";

    /** The layout's views; playerHolder is the same binding under the name a listener uses. */
    public Video1Binding binding;
    public Video1Binding playerHolder;

    public SiteConfig site;
    public String key;
    public String id;
    public String name;
    public String pic;
    /**
     * Refilled by every setDetail; currentFlagIndex and FlagItem.indexOf look flags up in it.
     */
    public final List<FlagItem> flagItems = new ArrayList<>();
    /**
     * currentFlag and currentEpisode are set only by selectFlag and playEpisode and stay null
     * until the first detail loads; most helpers below treat null as nothing playing.
     */
    public FlagItem currentFlag;
    public FlagItem currentEpisode;
    public ArrayObjectAdapter flagAdapter;
    public EpisodeAdapter episodeAdapter;
    /** Whether this video is kept as a favourite. */
    public boolean keep;

    /** The site's view model that fetches the detail. */
    public RenderSink mapper;
    /** The player; player is the same object under the name a posted task checks. */
    public RunnerHolder runner;
    public RunnerHolder player;
    public PlayerRender render;
    /** The history record of this video. */
    public GbData history;
    /**
     * ticker runs on the main looper, so everything posted to it may touch views directly.
     */
    public final Handler ticker = new Handler(Looper.getMainLooper());
    /**
     * One thread, so detail fetches queue one after another; onDestroy shuts it down.
     */
    public final ExecutorService loader = Executors.newSingleThreadExecutor();
    public Helper helper;
    public DanmuSearchDialog sender;
    /** The search results of other sites for this title, and their rules. */
    public ItemAdapter adapter;
    public final ArrayList<String> parser = new ArrayList<>();
    public boolean binder;
    public boolean writer;
    public CursorInfo cursor;
    public View contentView;
    public View device;
    public View dialog;
    /**
     * The video frame's layout params as inflated, saved in initView so refresh can put them back
     * after fullscreen.
     */
    public ViewGroup.LayoutParams layoutParams;
    public AdmUser.DataBean.UserinfoBean payInfo;
    public Object danmakuContext;
    public ActionHandler handler;
    public boolean previewShown;

    /** Fields that only the guard shims read. */
    public smooth overlay;
    public smooth protect;
    public smooth extras;
    public smooth finalSource;
    public smooth packageSource;
    public mirror mirrorView;
    public CipherHolder cipher;
    public ClientHolder client;
    public DataWriter server;
    public Entity entity;
    public DefaultState defaultState;
    public ConfigHolder config;
    public EntityHolder daemon;
    public WrapperHolder wrapper;
    public boolean working;
    public boolean thread;
    public boolean holder;
    public boolean buffer;
    public boolean digest;
    public boolean tracer;
    public boolean stream;
    public boolean walker;
    public boolean driver;
    public boolean format;
    public int bundle;
    public int canvas;
    /** The scale, an index of select_scale. */
    public int scale;

    // ---- entry points ----

    /** Opens the detail of one video on the current site. */
    public static void start(Activity activity, String id, String name, String pic) {
        // A missing current site passes an empty key rather than null.
        SiteConfig current = AppEnv.Updater.SiteRepository.current();
        start(activity, current == null ? "" : current.getKey(), id, name, pic);
    }

    /** Opens the detail of one video of the site with this key. */
    public static void start(Activity activity, String key, String id, String name, String pic) {
        Intent intent = new Intent(activity, Video1Activity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_PIC, pic);
        activity.startActivity(intent);
    }

    /** A click that no listener case takes: it shows the control overlay and keeps the focus. */
    public static void onButtonClick(Video1Activity activity, View view) {
        // The clicked view is remembered in device before the overlay shows.
        activity.device = view;
        activity.showOverlay();
        view.requestFocus();
    }

    // ---- screen ----

    @Override
    public ViewBinding getBinding() {
        // Inflates only once, so a second getBinding returns the same views; playerHolder is
        // pointed at them every time.
        if (binding == null) binding = Video1Binding.inflate(LayoutInflater.from(this));
        playerHolder = binding;
        return binding;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        key = intent.getStringExtra(EXTRA_KEY);
        id = intent.getStringExtra(EXTRA_ID);
        name = intent.getStringExtra(EXTRA_NAME);
        pic = intent.getStringExtra(EXTRA_PIC);
        site = AppEnv.Updater.SiteRepository.getSite(key);
        // Saved before anything can switch to fullscreen, so refresh restores the frame's inflated
        // size.
        layoutParams = binding.videoFrame.getLayoutParams();
        contentView = binding.parseGrid;
        // ViewModelProvider hands back the same RenderSink for this activity across configuration
        // changes.
        mapper = new ViewModelProvider(this).get(RenderSink.class);
        runner = new RunnerHolder(this);
        player = runner;
        // The danmaku size and transparency are read once here, when the context is built.
        danmakuContext = DanmakuContext.create().setScaleTextSize(NullChecks.getDanmuSize()).setDanmakuTransparency(NullChecks.getDanmuAlpha());
        render = new PlayerRender(binding.playerView);
        // A confirmed single tap waits out the double-tap window first, then toggles the overlay.
        helper = new Helper(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (binding.overlayView.getVisibility() == View.VISIBLE) hideOverlay();
                else showOverlay();
                return true;
            }
        });
        // The flag row reports clicks to this activity's onFlagClick, while the episode row's
        // presenter calls playEpisode directly.
        flagAdapter = new ArrayObjectAdapter(new FlagPresenter(this));
        episodeAdapter = new EpisodeAdapter(new FlagPresenter(this::playEpisode));
        binding.flagGrid.setAdapter(new ItemBridgeAdapter(flagAdapter));
        binding.episodeGrid.setAdapter(new ItemBridgeAdapter(episodeAdapter));
        // The parse list (video1_parse): the config's parses, the one in use marked; Video1Listener hears the pick.
        ItemAdapter parses = new ItemAdapter(new SelectorHolder(new Video1Listener(this, 0)));
        parses.addAll(0, AppEnv.Updater.SiteRepository.parses);
        binding.parseGrid.setAdapter(new ItemBridgeAdapter(parses));
        binding.nameText.setText(name);
        binding.tagView.setTag(name);
        // NullChecks.getReset is used as an index into select_reset, so it must stay within that
        // array's length.
        binding.textView.label.setText(getResources().getStringArray(R.array.select_reset)[NullChecks.getReset()]);
        // The overlay's info (the video's id, which its click copies), danmaku size and speed show their values.
        binding.bridge.setText("ID:" + id);
        showDanmakuSize(NullChecks.daemon());
        // runner.setSpeed is handed the current speed, and its return value becomes the speed
        // button's text.
        binding.ensure.permit.setText(runner.setSpeed(runner.speed()));
        ImageLoader.load(name, pic, binding.posterView);
        // A favourite is found by the same site-and-id key that history uses.
        keep = AppDatabase.get().getKeepDao().findByUrl(getHistoryKey()) != null;
        binding.keepView.setActivated(keep);
        // load runs last, after the adapters and views it fills are ready.
        load();
    }

    @Override
    public void initEvent() {
        // The number passed to each shared listener picks which of its cases runs for that view.
        // The danmaku button's long click reuses VideoClickListener2 case 0 by calling its
        // onClick, then consumes the event.
        binding.keepView.setOnClickListener(view -> toggleKeep());
        binding.bridge.setOnClickListener(new PlayerClickListener(this, 0));
        binding.ensure.danmakuButton.setOnClickListener(new PlayerClickListener(this, 1));
        binding.ensure.danmakuButton.setOnLongClickListener(view -> {
            new VideoClickListener2(this, 0).onClick(view);
            return true;
        });
        binding.ensure.permit.setOnClickListener(new VideoClickListener2(this, 2));
        binding.ensure.permit.setOnLongClickListener(new Video1LongClickListener(this, 0));
        binding.ensure.bridge.setOnClickListener(new VideoClickListener2(this, 4));
        binding.textView.label.setOnClickListener(new PlayerClickListener(this, 4));
        binding.textView.label.setOnLongClickListener(new VideoLongClickListener2(this, 1));
        binding.controls.previewButton.setOnClickListener(new VideoClickListener2(this, 1));
        binding.helper.permit.setOnLongClickListener(new VideoLongClickListener2(this, 0));
        binding.playerView.setOnTouchListener(new TouchDispatcher2(this, 2));
        binding.playerView.setOnLongClickListener(new VideoLongClickListener(this, 0));
        binding.ensure.next.setOnClickListener(new PlayerClickListener(this, 2));
        binding.ensure.scale.setOnClickListener(new PlayerClickListener(this, 3));
        binding.ensure.opening.setOnClickListener(new PlayerClickListener(this, 5));
        binding.ensure.opening.setOnLongClickListener(new Video1LongClickListener(this, 1));
        binding.ensure.prev.setOnClickListener(new PlayerClickListener(this, 6));
        binding.ensure.decode.setOnClickListener(new VideoClickListener2(this, 3));
        ((CustomUpDownView) binding.ensure.record).setDownListener(new Video1Listener(this, 0));
    }

    /**
     * MENU shows the hidden control overlay, and so do OK and the D-pad while the player (or nothing)
     * has the focus; showOverlay hides it again after five seconds. The remote's media keys play and pause
     * as ActionReceiver's actions do, and rewind and fast forward seek ten seconds.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        // Media keys are consumed on both down and up so nothing else sees them, but act only on
        // down.
        if (code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || code == KeyEvent.KEYCODE_MEDIA_PLAY || code == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            // && binds tighter than ||, so PLAY always plays and PAUSE always pauses. PLAY_PAUSE
            // plays only when the player is not set to play when ready, and pauses otherwise.
            // onPlayerAction then does nothing while no flag is loaded.
            if (event.getAction() == KeyEvent.ACTION_DOWN) onPlayerAction(new PlayerActionEvent(code == KeyEvent.KEYCODE_MEDIA_PLAY || code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && !runner.exo.getPlayWhenReady() ? PlayerActionEvent.ACTION_PLAY : PlayerActionEvent.ACTION_PAUSE));
            return true;
        }
        if (code == KeyEvent.KEYCODE_MEDIA_REWIND || code == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            // Seeks from the render's position, with the start as the floor: rewinding at 4 s
            // gives max(0, 4000 - 10000) = 0. Fast forward has no upper bound here.
            if (event.getAction() == KeyEvent.ACTION_DOWN) seekTo(Math.max(0, render.getPosition() + (code == KeyEvent.KEYCODE_MEDIA_REWIND ? -10000 : 10000)));
            return true;
        }
        // No focused view counts the same as the player having the focus.
        boolean onPlayer = getCurrentFocus() == null || getCurrentFocus() == binding.playerView;
        // Only while the overlay is hidden. MENU then always opens it, while OK or one of the four
        // arrows (DPAD_UP to DPAD_RIGHT) opens it only when the player holds the focus. The key is
        // consumed so it does not also move the focus.
        if (event.getAction() == KeyEvent.ACTION_DOWN && isHidden(binding.overlayView) && (code == KeyEvent.KEYCODE_MENU || onPlayer && (KeyEvent.isConfirmKey(code) || code >= KeyEvent.KEYCODE_DPAD_UP && code <= KeyEvent.KEYCODE_DPAD_RIGHT))) {
            showOverlay();
            binding.overlayView.requestFocus();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** A media action from ActionReceiver (play, pause, stop, next, prev) on the playing video. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerAction(PlayerActionEvent event) {
        // Actions that arrive before any flag is chosen are dropped.
        if (currentFlag == null) return;
        if (PlayerActionEvent.ACTION_PLAY.equals(event.action)) resumePlayback();
        else if (PlayerActionEvent.ACTION_PAUSE.equals(event.action)) pausePlayback();
        else if (PlayerActionEvent.ACTION_STOP.equals(event.action)) runner.stop();
        else if (PlayerActionEvent.ACTION_NEXT.equals(event.action)) playNext();
        else if (PlayerActionEvent.ACTION_PREV.equals(event.action)) playPrev();
    }

    /** The key of this video in history and favourites: site key and id. */
    public String getHistoryKey() {
        // Example: key abc and id 42 give abc@@@42; a null key would read as null@@@42, since
        // string concatenation prints null.
        return key + "@@@" + id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return id;
    }

    /** Fetches the detail in the background. */
    public void load() {
        // The progress shows first, so a slow fetch and a missing site both end in a state change.
        binding.root.showState(ProgressLayout.PROGRESS);
        if (site == null) {
            // With no site there is nothing to fetch; setDetail runs at once on this thread with
            // an empty string.
            setDetail("");
            return;
        }
        loader.execute(() -> {
            // Runs on loader's thread; the result comes back to the UI thread through App.post.
            String result = VideoActivity.fetchDetail(site, id, mapper);
            App.post(() -> setDetail(result));
        });
    }

    /** Shows the detail JSON's first video, or the error state when the site gave none. */
    public void setDetail(String json) {
        // The post can land after the screen closed, so a destroyed activity ignores it.
        if (isDestroyed()) return;
        JSONObject vod = VideoActivity.firstVod(json);
        // Old flags are cleared before parsing, so a failed reload leaves the list empty as well
        // as showing the error.
        flagItems.clear();
        if (vod != null) flagItems.addAll(FlagItem.parse(vod.optString("vod_play_from"), vod.optString("vod_play_url")));
        if (vod == null || flagItems.isEmpty()) {
            binding.root.showState(ProgressLayout.EMPTY);
            binding.emptyView.setText(R.string.error_detail);
            binding.emptyView.setVisibility(View.VISIBLE);
            ToastLogger.show(getString(R.string.error_detail));
            return;
        }
        binding.root.showContent();
        // Only an absent vod_name keeps the intent's name; an empty one replaces it.
        name = vod.optString("vod_name", name);
        // An empty vod_pic keeps the poster from the intent.
        if (!vod.optString("vod_pic").isEmpty()) pic = vod.optString("vod_pic");
        binding.nameText.setText(name);
        binding.tagView.setTag(name);
        binding.contentText.setText(vod.optString("vod_content").trim());
        // LinkMovementMethod makes the actor and director spans react to clicks; without it the
        // ItemClickSpan links would show but do nothing.
        binding.castText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.castText.setText(TextUtils.concat(ItemClickSpan.links(this, vod.optString("vod_actor")), "\n", ItemClickSpan.links(this, vod.optString("vod_director"))));
        ImageLoader.load(name, pic, binding.posterView);
        ImageLoader.load(this, pic, new ArtworkCallback2(this));
        // The history found under this key chooses the flag and episode to resume; with none, both
        // names passed to FlagItem.indexOf are null.
        history = GbData.find(getHistoryKey());
        String flagName = history == null ? null : history.getVodFlag();
        String episodeUrl = history == null ? null : history.getEpisodeUrl();
        int flagIndex = FlagItem.indexOf(flagItems, flagName, false);
        showFlags(flagIndex, FlagItem.indexOf(flagItems.get(flagIndex).episodes, episodeUrl, true));
    }

    /** Shows the flags and the episodes of flag flagIndex, and plays episode episodeIndex of it. */
    public void showFlags(int flagIndex, int episodeIndex) {
        flagAdapter.clear();
        flagAdapter.addAll(0, flagItems);
        // A single flag hides the flag row, since there is nothing to switch to.
        binding.flagGrid.setVisibility(flagItems.size() > 1 ? View.VISIBLE : View.GONE);
        selectFlag(flagItems.get(flagIndex), episodeIndex);
    }

    @Override
    public void onFlagClick(FlagItem flag) {
        // Clicking the flag already in use does nothing, so its episode keeps playing.
        if (flag == currentFlag) return;
        // Example: with episode 8 (index 7) playing and a new flag of 5 episodes, min(7, 4) = 4,
        // its last. An episode not found (-1), or none playing, gives 0.
        int index = currentEpisode == null ? 0 : currentFlag.episodes.indexOf(currentEpisode);
        // The same episode number plays on the new flag, or its last episode when it has fewer.
        selectFlag(flag, Math.min(Math.max(index, 0), flag.episodes.size() - 1));
    }

    /** Marks flag selected, shows its episodes and plays the one at episodeIndex. */
    public void selectFlag(FlagItem flag, int episodeIndex) {
        // Exactly one flag ends selected; the range notify below redraws every flag, so the old
        // mark clears too.
        for (FlagItem item : flagItems) item.selected = item == flag;
        currentFlag = flag;
        flagAdapter.notifyArrayItemRangeChanged(0, flagAdapter.size());
        // The episode row is refilled before playEpisode, whose contains check needs currentFlag
        // already set to flag.
        episodeAdapter.setItems(flag.episodes);
        playEpisode(flag.episodes.get(episodeIndex));
    }

    /** Selects an episode, hands its play URL to the player and records it in history. */
    public void playEpisode(FlagItem episode) {
        // Episodes of another flag are ignored, for example a late click from a row already
        // replaced.
        if (currentFlag == null || !currentFlag.episodes.contains(episode)) return;
        for (FlagItem item : currentFlag.episodes) item.selected = item == episode;
        currentEpisode = episode;
        episodeAdapter.notifyArrayItemRangeChanged(0, episodeAdapter.size());
        // Keeps the grid's selection on the playing episode when next, previous or a resume picks
        // it rather than a click.
        binding.episodeGrid.setSelectedPosition(currentFlag.episodes.indexOf(episode));
        // Example: name Show with label EP3 shows Show EP3, while a label equal to the name shows
        // it only once.
        binding.helper.permit.setText(episode.label.equals(name) ? name : name + " " + episode.label);
        // History is written before playback starts, so the record points at the new episode even
        // while it is still loading.
        saveHistory();
        playCurrentEpisode();
    }

    /** Records the current flag and episode of this video in history. */
    public void saveHistory() {
        // Whatever VideoActivity.saveHistory returns replaces history, and setOpening later writes
        // to that record.
        history = VideoActivity.saveHistory(history, getHistoryKey(), name, pic, currentFlag, currentEpisode);
    }

    /** Adds this video to the favourites, or removes it when it is kept already. */
    public void toggleKeep() {
        // The helper is passed the old keep value; keep flips only afterwards, and the button's
        // activated state follows it.
        VideoActivity.toggleKeep(keep, getHistoryKey(), key, name, pic, currentEpisode);
        keep = !keep;
        binding.keepView.setActivated(keep);
        DelayedAction.post(DelayedAction.KEEP);
    }

    /**
     * The episode row: setItems shows a flag's episodes, or a loaded list of play URLs as the
     * current flag's episodes.
     */
    public final class EpisodeAdapter extends ArrayObjectAdapter {
        public EpisodeAdapter(FlagPresenter presenter) {
            super(presenter);
        }

        public void setItems(List items) {
            List<FlagItem> episodes = new ArrayList<>();
            // FlagItems are kept as they are; anything else becomes an item whose label and URL
            // are both its text.
            for (Object item : items) episodes.add(item instanceof FlagItem ? (FlagItem) item : new FlagItem(String.valueOf(item), String.valueOf(item)));
            // episodes is a new list filled before currentFlag.episodes is cleared, so passing the
            // current flag's own list, as selectFlag does, refills it with the same items. An
            // empty list leaves the flag alone but still empties the row.
            if (currentFlag != null && episodes != currentFlag.episodes && !items.isEmpty()) {
                currentFlag.episodes.clear();
                currentFlag.episodes.addAll(episodes);
            }
            clear();
            addAll(0, episodes);
        }
    }

    /** After delay, plays the first of the episodes a loaded list put in the row. */
    public void scheduleUpdate(long delay) {
        // Posted without a token, so showOverlay's cancel never reaches it, while onDestroy's
        // does.
        ticker.postDelayed(() -> {
            // The flag may have changed or emptied during the delay, so both are checked when the
            // task fires.
            if (currentFlag != null && !currentFlag.episodes.isEmpty()) playEpisode(currentFlag.episodes.get(0));
        }, delay);
    }

    public void scheduleRefresh(long delay) {
        scheduleUpdate(delay);
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a fetch still running; if it still posts a result, setDetail's
        // isDestroyed check drops it.
        loader.shutdownNow();
        // A null token removes every pending ticker task: the overlay timer, the progress hide and
        // any scheduled episode start.
        ticker.removeCallbacksAndMessages(null);
        if (sender != null) Globals.getInstance().unregister(sender);
        // The records of this visit go to the cloud (with a signed-in user), and the lists reload.
        App.execute(BackgroundTask.SYNC_HISTORY);
        BackgroundTask.RESET_STATE.run();
        // super.onDestroy runs last, after this screen's own tasks are stopped.
        super.onDestroy();
    }

    // ---- members the listeners, tasks and guard shims call ----

    /** Plays the current episode: its play URL goes to the player. */
    public void playCurrentEpisode() {
        // Nothing plays until an episode is chosen.
        if (currentEpisode == null) return;
        // The parse button shows the parse in use.
        binding.ensure.bridge.setText(AppEnv.Updater.SiteRepository.parse == null ? "" : AppEnv.Updater.SiteRepository.parse.getName());
        hideError();
        // search shows the progress before the player is started.
        search();
        runner.play(site, currentEpisode.url, true);
    }

    /** Shows the loading progress over the player. */
    public void search() {
        binding.progress.setVisibility(View.VISIBLE);
        // The progress hides one second later through the callback, whether or not playback is
        // ready by then.
        ticker.postDelayed(new Video1Activity$Callback(this), 1000L);
    }

    /** Plays a linked address as the current episode's replacement. */
    public void onLinkSelected(LinkItem item) {
        playUrl(item.getUrl());
    }

    /**
     * The danmaku of a play result. One of the form base/id&url=page is first matched to this
     * video's episode through the danmaku search (DanmuMatchTask), which keeps the page when
     * nothing matches; any other loads as it is.
     */
    public void loadDanmaku(String danmaku) {
        if (TextUtils.isEmpty(danmaku)) return;
        // Example: host/d/77&url=p1 puts query at the &url= and slash at the one before 77, giving
        // base host/d, id 77 and page p1.
        int query = danmaku.indexOf("&url=");
        int slash = query < 0 ? -1 : danmaku.lastIndexOf('/', query);
        // Without &url=, without a slash before it, or with no episode to match against, the
        // address loads unchanged.
        if (slash < 0 || currentEpisode == null) {
            loadDanmakuUrl(danmaku);
            return;
        }
        // The + 5 skips the five characters of &url=.
        String page = danmaku.substring(query + 5), base = danmaku.substring(0, slash), id = danmaku.substring(slash + 1, query);
        App.execute(new DanmuMatchTask(this, name, currentEpisode.label, page, base, id, 0));
    }

    /** The danmaku of an episode chosen in the danmaku search (or pushed from the phone): loaded in the background, then shown. */
    public void loadDanmakuUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        // The work leaves the UI thread first, and the RegionTask is then posted back to it.
        App.execute(() -> App.post(new RegionTask(this, new PlayerState(url), 20)));
    }

    /** Logged in: the detail loads again with the account's rights. */
    public void onLoginSuccess() {
        load();
    }

    /** Shows the control overlay, and hides it again after five seconds. */
    public void showOverlay() {
        binding.overlayView.setVisibility(View.VISIBLE);
        // Cancels the earlier hide timer by its class token, so every call restarts the five
        // seconds instead of letting an older timer cut the overlay short.
        ticker.removeCallbacksAndMessages(Video1Activity$ViewTask.class);
        // postAtTime takes an uptime, so the deadline is now plus 5000 ms on the uptimeMillis
        // clock; the token lets the line above find it.
        ticker.postAtTime(new Video1Activity$ViewTask(this), Video1Activity$ViewTask.class, android.os.SystemClock.uptimeMillis() + 5000L);
    }

    /** Hides the control overlay. */
    public void hideOverlay() {
        // Runs the hide at once on the calling thread rather than posting it.
        new HideViewTask(binding.overlayView, 0).run();
    }

    /** The player view in use. */
    public PlayerView getPlayerView() {
        return binding.playerView;
    }

    /** The site (origin) of this video. */
    public SiteConfig getSite() {
        return site;
    }

    /** The site key, which VodActivity opens linked details with. */
    public String getSiteKey() {
        return key;
    }

    /** The current flag's name. */
    public String currentFlagName() {
        return currentFlag == null ? "" : currentFlag.label;
    }

    /** The current episode's name. */
    public String currentEpisodeName() {
        return currentEpisode == null ? "" : currentEpisode.label;
    }

    /** The current episode's play URL. */
    public String currentEpisodeUrl() {
        return currentEpisode == null ? "" : currentEpisode.url;
    }

    /** The video's name. */
    public String getVodName() {
        return name;
    }

    /** The current episode's index in its flag. */
    public int currentEpisodeIndex() {
        // A null flag gives -1, and so does a current episode that indexOf does not find in the
        // flag.
        return currentFlag == null ? -1 : currentFlag.episodes.indexOf(currentEpisode);
    }

    /** The current flag's index. */
    public int currentFlagIndex() {
        // Gives -1 when no flag is current.
        return flagItems.indexOf(currentFlag);
    }

    /** The scale, an index of select_scale. */
    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    /** Whether view is hidden. */
    public boolean isHidden(View view) {
        // INVISIBLE and GONE both count as hidden.
        return view.getVisibility() != View.VISIBLE;
    }

    /** The video area. */
    public View getVideoFrame() {
        return binding.videoFrame;
    }

    /** Sets the opening to skip (the opening button's click, its long click and its down key). */
    public void status(long position) {
        setOpening(position);
    }

    /** Seeks to position. */
    public void seekTo(long position) {
        // Without a player attached to the view this does nothing, as with pause and resume below.
        if (binding.playerView.getPlayer() != null) binding.playerView.getPlayer().seekTo(position);
    }

    /** Sets the danmaku size shown on its button. */
    public void showDanmakuSize(int size) {
        binding.ensure.record.setText(String.valueOf(size));
    }

    /** Shows or hides the danmaku view. */
    public void setDanmakuVisible(boolean show) {
        binding.danmaku.setVisibility(show && NullChecks.isDanmuOn() ? View.VISIBLE : View.GONE);
    }

    /** Shows the parse list (true) or hides it. */
    public void setParseListVisible(boolean show) {
        binding.parseGrid.setVisibility(show ? View.VISIBLE : View.GONE);
        // Focus moves into the list only when it opens; closing leaves the focus where it was.
        if (show) binding.parseGrid.requestFocus();
    }

    /** A parse was chosen: the list, its mark moved to the pick, hides and the focus returns to its button. */
    public void closeParseList(View anchor, View list) {
        ((RecyclerView) list).getAdapter().notifyDataSetChanged();
        // Hides after the adapter redraw above has moved the in-use mark, then hands the focus
        // back to anchor.
        list.setVisibility(View.GONE);
        anchor.requestFocus();
    }

    /** Hides the error text. */
    public void hideError() {
        binding.emptyView.setVisibility(View.GONE);
    }

    /** Hides the loading progress. */
    public void hideProgress() {
        binding.progress.setVisibility(View.GONE);
    }

    /** Shows the poster over the player while it has nothing to show. */
    public void showFallback() {
        binding.helper.bridge.setVisibility(View.VISIBLE);
    }

    /** Pauses playback. */
    public void pausePlayback() {
        if (binding.playerView.getPlayer() != null) binding.playerView.getPlayer().pause();
    }

    /** Resumes playback. */
    public void resumePlayback() {
        if (binding.playerView.getPlayer() != null) binding.playerView.getPlayer().play();
    }

    /** The next episode of the current flag, if any. */
    public void playNext() {
        int index = currentEpisodeIndex();
        // Example: with three episodes and index 2 playing, 3 < 3 fails and the last episode keeps
        // playing. A -1 index also stops here, so currentFlag is never read while null.
        if (index >= 0 && index + 1 < currentFlag.episodes.size()) playEpisode(currentFlag.episodes.get(index + 1));
    }

    /** The previous episode of the current flag, if any. */
    public void playPrev() {
        int index = currentEpisodeIndex();
        // Index 0 or -1 has no previous episode, so nothing happens.
        if (index > 0) playEpisode(currentFlag.episodes.get(index - 1));
    }

    /** Moves the focus to the episodes. */
    public void focusEpisodes() {
        binding.episodeGrid.requestFocus();
    }

    /** Shows the detail again after the video area took the screen. */
    public void refresh() {
        // Restores the params saved in initView, undoing setFullscreen(true).
        binding.videoFrame.setLayoutParams(layoutParams);
    }

    /** Lets the video area take the whole screen (true) or its place in the detail. */
    public void setFullscreen(boolean full) {
        // New params that fill both directions replace the frame's own, and the saved originals
        // stay untouched for refresh.
        if (full) binding.videoFrame.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        else refresh();
    }

    public void secure(boolean full) {
        setFullscreen(full);
    }

    public void scroll(boolean full) {
        setFullscreen(full);
    }

    public void struct(boolean full) {
        setFullscreen(full);
    }

    public void reader(boolean full) {
        setFullscreen(full);
    }

    /** Skips the opening: the start position of this video. */
    public void setOpening(long opening) {
        // Before the first episode has written history there is no record, so the opening is not
        // stored.
        if (history == null) return;
        history.setOpening(opening);
        GbData.update(history);
    }

    /** Sets the name that other sites are searched for. */
    public void setSearchName(String text) {
        // The tag, not the visible name text, carries the search name, so the shown title stays as
        // it is.
        binding.tagView.setTag(text);
    }

    /** Searches other sites for a URL's video: it plays as the current episode's replacement. */
    public void playUrl(String url) {
        // An empty address is ignored; otherwise it plays on the same site without changing
        // currentEpisode or history.
        if (TextUtils.isEmpty(url)) return;
        search();
        runner.play(site, url, true);
    }

    /** Shows a message. */
    public void showMessage(String message, boolean error) {
        ToastLogger.show(message);
        // Non-error messages stop at the toast; errors also fill the empty view and show it.
        if (!error) return;
        binding.emptyView.setText(message);
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    /** Plays the episode at index of the current flag. */
    public void playEpisodeAt(int index) {
        // Out-of-range indexes, including -1, and a missing flag are ignored.
        if (currentFlag != null && index >= 0 && index < currentFlag.episodes.size()) playEpisode(currentFlag.episodes.get(index));
    }

    /** The found items of other sites, shown after the current ones. */
    public void addFoundItems(List items) {
        if (adapter != null) adapter.addAll(adapter.size(), items);
    }

    /** Moves the focus to the view. */
    public void focusView(View view) {
        view.requestFocus();
    }

    public void setKeep(boolean keep) {
        // Only a change toggles, so two calls with the same value write once.
        if (keep != this.keep) toggleKeep();
    }

    public void scheme(boolean show) {
        setDanmakuVisible(show);
    }

    public void tensor(boolean show) {
        setParseListVisible(show);
    }

    public void toggle() {
        toggleKeep();
    }

    public void holder() {
        focusEpisodes();
    }

    public void toggleParseList() {
        // Opens when hidden (GONE or INVISIBLE) and closes otherwise.
        setParseListVisible(binding.parseGrid.getVisibility() != View.VISIBLE);
    }

    public void tunnel() {
        hideOverlay();
    }

    public void screen() {
        setFullscreen(true);
    }

    public void parent() {
        refresh();
    }

    public void output() {
        saveHistory();
    }

    public void remote() {
        playCurrentEpisode();
    }

    public void update() {
        playCurrentEpisode();
    }

    public void driver() {
        playCurrentEpisode();
    }

    public void prompt() {
        showOverlay();
    }

    public void dialog() {
        showOverlay();
    }
}
