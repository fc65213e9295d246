/*
 * Runs one video's detail and playback screen. The static openers put site key, id, name, poster
 * and a starting play URL into the intent, and initView reads them back, wires the grids and the
 * control overlay, then calls load. load fetches the detail on the single-thread parser and posts
 * the reply to setDetail on the main thread. setDetail parses the flags and episodes and picks one
 * flag and one episode from the mark or the history record; showFlags, selectFlag and playEpisode
 * then mark the selection, save history and post a TaskRunner with the episode URL. The Handler
 * bundle carries both that play task and the overlay's five-second hide, and onDestroy stops the
 * parser and clears the handler before the parent is destroyed.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;
import unnamed.ActionHolder;
import unnamed.AppEnv;
import unnamed.DanmuMatchTask;
import unnamed.DanmuSearchDialog;
import unnamed.DanmuUrlEvent;
import unnamed.Globals;
import unnamed.AreaPicker;
import unnamed.BackgroundTask;
import unnamed.BindingActivity;
import unnamed.DelayedAction;
import unnamed.DetailData;
import unnamed.DataWriter;
import unnamed.DigestHolder;
import unnamed.DriverHolder;
import unnamed.EditorHolder;
import unnamed.EntityHolder;
import unnamed.FlagItem;
import unnamed.FlagPresenter;
import unnamed.FocusRunnable;
import unnamed.HideViewTask;
import unnamed.InputDialog;
import unnamed.ItemClickSpan;
import unnamed.GbData;
import unnamed.ArtworkLoadCallback;
import unnamed.ImageLoader;
import unnamed.ItemAdapter;
import unnamed.ItemList;
import unnamed.LinkItem;
import unnamed.ListUtils;
import unnamed.Mapper;
import unnamed.NullChecks;
import unnamed.OverlayController;
import unnamed.ParamMap;
import unnamed.PlayerActionEvent;
import unnamed.PlayerBinding;
import unnamed.PlayerRender;
import unnamed.PlayerState;
import unnamed.PreferenceUtils;
import unnamed.PlayerStateView;
import unnamed.TaskDispatcher;
import unnamed.RegionTask;
import unnamed.RenderSink;
import unnamed.RunnerHolder;
import unnamed.SelectorHolder;
import unnamed.SiteConfig;
import unnamed.SubtitleHolder;
import unnamed.TaskRunner;
import unnamed.ThreadHandle;
import unnamed.ToastLogger;
import unnamed.TouchDispatcher;
import unnamed.VideoDialogController;
import unnamed.VideoEngine;
import unnamed.VideoKeyListener;
import unnamed.VideoClickListener;
import unnamed.VideoListener;
import unnamed.VideoLongClickListener3;
import unnamed.ViewBinding;
import unnamed.WrapperHolder;
import unnamed.smooth;

/**
 * Video detail and playback screen: loads a video's detail from its site by id, shows its title,
 * poster, synopsis, source flags and episodes, and hands the chosen episode's play URL to the
 * player (walker, under the name player too); it records the play in history and keeps or
 * removes the video as a favourite.
 */
public class VideoActivity extends BindingActivity implements FlagPresenter.OnFlagClickListener {
    /** Tags the R8-merged runnables read before they act on this screen; unused values. */
    public static int counter;
    public static int classInit;
    public static int flags;
    public static int marker;
    public static int linker;
    public static int stateCode;
    public static int classTag;

    /** Intent extras. */
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_PIC = "pic";
    public static final String EXTRA_MARK = "mark";
    public static final String EXTRA_PLAY_URL = "playUrl";
    public static final String EXTRA_COLLECT = "collect";
    public static final String EXTRA_CAST = "cast";

    /** The layout's views; views is the same binding under the name the deferred steps use. */
    public PlayerBinding binding;
    public PlayerBinding views;

    /**
     * ViewModel taken from this activity in initView; fetchDetail sends the site request through
     * it on the parser thread.
     */
    public RenderSink render;
    /** The player; player is the same object under the name the posted play task uses. */
    public RunnerHolder walker;
    public RunnerHolder player;
    /** The history record of this video, kept while it plays. */
    public GbData sender;
    /**
     * Looked up by key in initView; when it is null, load makes no request and the screen ends in
     * the empty state unless the key is "push_agent".
     */
    public SiteConfig site;
    /**
     * Site key from the intent; the value "push_agent" means id is itself the address to play.
     */
    public String key;
    public String id;
    public String name;
    public String pic;
    /**
     * Play URL to start on; when not empty it wins over the history record's episode and also
     * decides which flag is chosen.
     */
    public String mark;
    /**
     * Source flags of the shown detail, each owning its episode list; setDetail and onListLoaded
     * clear and refill it, and showFlags indexes into it.
     */
    public final List<FlagItem> flagItems = new ArrayList<>();
    /**
     * Selected flag; it stays null until a detail or list is first shown, and until then next,
     * prev and the media actions do nothing.
     */
    public FlagItem currentFlag;
    /**
     * Episode in play; it is always one of currentFlag's episodes, because playEpisode returns
     * early for any other.
     */
    public FlagItem currentEpisode;
    /**
     * Leanback adapters behind the flag and episode grids; their FlagPresenters send clicks to
     * onFlagClick and playEpisode.
     */
    public ArrayObjectAdapter flagAdapter;
    public ArrayObjectAdapter episodeAdapter;

    /**
     * Main-thread handler for the play tasks and the overlay's timed hide; onDestroy removes
     * everything still queued on it.
     */
    public final Handler bundle = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so two loads run one after the other; onDestroy's shutdownNow tries to
     * stop a fetch that is still running.
     */
    public final ExecutorService parser = Executors.newSingleThreadExecutor();
    public final ArrayList<String> runner = new ArrayList<>();
    public ViewGroup.LayoutParams layoutParams;
    public AdmUser admUser;
    public AdmUser.DataBean.UserinfoBean userinfo;
    public String global;
    public Creator creator;

    public View filter;
    public View finder;
    public EditorHolder editor;
    public VideoEngine engine;
    public DriverHolder driver;
    public DataWriter writer;
    public Mapper mapper;
    public ThreadHandle thread;
    public SubtitleHolder subtitleHolder;
    public ActionHolder actionHolder;
    public DigestHolder digest;
    public EntityHolder entity;
    public ItemList protect;
    public ItemAdapter adapter;
    public WrapperHolder handler;
    public smooth virtual;
    public smooth panel;
    public smooth smoother;
    public smooth privateSource;
    public smooth wrapper;
    public smooth privateSetting;
    public smooth finalSetting;

    public int dialog;
    public int device;
    public boolean kernel;
    public boolean cipher;
    public boolean canvas;
    public boolean client;
    public boolean format;
    public boolean tracer;
    public boolean holder;
    public boolean daemon;
    public boolean cursor;
    public boolean buffer;
    public boolean binder;
    public boolean config;
    public boolean danmakuLoaded;
    /** The danmaku settings handed to the danmaku view with its comments, as in Video1Activity. */
    public Object danmakuContext;
    /** The danmaku search of the overlay's search button, made on its first use. */
    public DanmuSearchDialog danmuSearch;
    /** The opening's input dialog (VideoClickListener 1), made on its first use. */
    public InputDialog inputDialog;
    public boolean nextStageActive;
    /** Hides the control overlay; posted again each time the overlay shows or a key is pressed on it. */
    public HideViewTask hideTask;
    /** Whether this video is kept as a favourite. */
    public boolean keep;

    /** What the app's creator hands this screen on start: nothing yet. */
    public static final class Creator {
    }

    // ---- entry points ----

    /**
     * Opens the detail of one video on the current site, in the player screen that the player kind
     * setting (NullChecks.getPlayerUi) names: 1 the second screen, Video1Activity.
     */
    public static void start(Activity activity, String id, String name, String pic) {
        // Player kind 1 hands the whole opening to Video1Activity; any other value opens this
        // screen on the current site's key, or on "" when no site is current.
        if (NullChecks.getPlayerUi() == 1) {
            Video1Activity.start(activity, id, name, pic);
            return;
        }
        open(activity, AppEnv.Updater.SiteRepository.current() == null ? "" : AppEnv.Updater.SiteRepository.current().getKey(), id, name, pic, null, false, false, false);
    }

    /**
     * Opens a video by site key and id. mark is a play URL to start with (or null); clear starts
     * the screen anew over an open one, collect marks an opening from a multi-site search and
     * cast one from a cast request.
     */
    public static void open(Activity activity, String key, String id, String name, String pic, String mark, boolean clear, boolean collect, boolean cast) {
        // key, id, name, pic and mark are read back by initView under the same extra names.
        Intent intent = new Intent(activity, VideoActivity.class);
        // With CLEAR_TOP, the activities above an earlier instance of this screen in the task are
        // closed, so that instance is replaced rather than stacked on.
        if (clear) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_PIC, pic);
        intent.putExtra(EXTRA_MARK, mark);
        intent.putExtra(EXTRA_COLLECT, collect);
        intent.putExtra(EXTRA_CAST, cast);
        activity.startActivity(intent);
    }

    /** Opens a pushed or pasted URL: played as it is, with the URL as id and name. */
    public static void openUrl(Activity activity, String url, boolean clear) {
        // The "push_agent" key makes load build a one-video detail from the URL itself, with no
        // site request.
        open(activity, "push_agent", url, url, null, null, clear, false, false);
    }

    /** Opens a video of a site and plays playUrl (an episode of it) once the detail is shown. */
    public static void openAndPlay(Activity activity, String key, String vodId, String playUrl, String name) {
        open(activity, key, vodId, name, null, playUrl, false, false, false);
    }

    /** A click on one of the screen's buttons: it shows the control overlay. */
    public static void onButtonClick(VideoActivity activity, View view) {
        // showOverlay restarts the five-second hide before the clicked view takes the focus.
        activity.showOverlay();
        view.requestFocus();
    }

    /** The URL list of a play address could not be loaded: its only entry is played. */
    public static void onListLoadFailed(VideoActivity activity, List list) {
        // A failure is treated like a result; onListLoaded ignores a null or empty list, so the
        // screen keeps what it already shows.
        onListLoaded(activity, list);
    }

    /** The URL list of a play address: each entry becomes an episode of the current flag. */
    public static void onListLoaded(VideoActivity activity, List list) {
        // A list that comes after the screen is destroyed, or one with nothing in it, changes
        // nothing.
        if (activity.isDestroyed() || list == null || list.isEmpty()) return;
        // The single new flag keeps the current flag's label, or "" before any flag. Each entry's
        // string form fills both constructor arguments, so it serves as its episode's name and
        // address.
        FlagItem flag = new FlagItem(activity.currentFlag == null ? "" : activity.currentFlag.label, "");
        for (Object url : list) flag.episodes.add(new FlagItem(String.valueOf(url), String.valueOf(url)));
        // Every old flag is replaced by this one, and showing flag 0, episode 0 plays the list's
        // first entry at once.
        activity.flagItems.clear();
        activity.flagItems.add(flag);
        activity.showFlags(0, 0);
    }

    // ---- screen ----

    @Override
    public ViewBinding getBinding() {
        // The binding is inflated only once and reused on later calls; views is set to the same
        // object. The returned method reference supplies the root as the ViewBinding.
        if (binding == null) binding = inflate(LayoutInflater.from(this));
        views = binding;
        return binding::getRoot;
    }

    /** Builds the binding from the screen's layout. */
    public static PlayerBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the activity sets this root as its content.
        View root = inflater.inflate(R.layout.activity_video, null, false);
        // The arguments are positional, so each cast must match the PlayerBinding slot it fills;
        // the AreaPicker slot is always null on this screen.
        return new PlayerBinding((ProgressLayout) root,
                (TextView) root.findViewById(R.id.vod_title),
                (FrameLayout) root.findViewById(R.id.vod_detail),
                (TextView) root.findViewById(R.id.vod_name),
                (ImageView) root.findViewById(R.id.vod_poster),
                (LinearLayout) root.findViewById(R.id.vod_action),
                (TextView) root.findViewById(R.id.vod_subtitle),
                (PlayerView) root.findViewById(R.id.vod_exo),
                (TextView) root.findViewById(R.id.vod_duration),
                (CustomHorizontalGridView) root.findViewById(R.id.array),
                (TextView) root.findViewById(R.id.vod_time),
                (TextView) root.findViewById(R.id.vod_actor),
                OverlayController.bind(root.findViewById(R.id.vod_control)),
                (FrameLayout) root.findViewById(R.id.vod_video),
                (DanmakuView) root.findViewById(R.id.vod_danmaku),
                (TextView) root.findViewById(R.id.vod_director),
                (TextView) root.findViewById(R.id.vod_content),
                (AreaPicker) null,
                (CustomHorizontalGridView) root.findViewById(R.id.flag),
                (VerticalGridView) root.findViewById(R.id.vod_source),
                (CustomHorizontalGridView) root.findViewById(R.id.vod_part),
                (TextView) root.findViewById(R.id.vod_site),
                (IjkVideoView) root.findViewById(R.id.vod_ijk),
                (TextView) root.findViewById(R.id.vod_rating),
                (TextView) root.findViewById(R.id.vod_genre),
                (CustomHorizontalGridView) root.findViewById(R.id.vod_cast),
                (ImageView) root.findViewById(R.id.vod_cover),
                (ProgressLayout) root.findViewById(R.id.vod_chapter),
                (CustomHorizontalGridView) root.findViewById(R.id.quality),
                (HorizontalGridView) root.findViewById(R.id.quick),
                (TextView) root.findViewById(R.id.vod_package),
                (LinearLayout) root.findViewById(R.id.vod_info),
                (NestedScrollView) root.findViewById(R.id.vod_scroll),
                (TextView) root.findViewById(R.id.vod_remark),
                (PlayerView) root.findViewById(R.id.vod_surface),
                (PlayerView) root.findViewById(R.id.vod_texture),
                (TextView) root.findViewById(R.id.vod_year),
                (FrameLayout) root.findViewById(R.id.vod_widget),
                PlayerStateView.bind(root.findViewById(R.id.vod_state)),
                (TextView) root.findViewById(R.id.vod_type));
    }

    @Override
    public void initView() {
        // The extras are read first, because site, the history key and the keep state all depend
        // on key and id.
        Intent intent = getIntent();
        key = intent.getStringExtra(EXTRA_KEY);
        id = intent.getStringExtra(EXTRA_ID);
        name = intent.getStringExtra(EXTRA_NAME);
        pic = intent.getStringExtra(EXTRA_PIC);
        mark = intent.getStringExtra(EXTRA_MARK);
        // site may be null here; load checks for that and then makes no request.
        site = AppEnv.Updater.SiteRepository.getSite(key);
        layoutParams = binding.videoFrame.getLayoutParams();
        // Taken through ViewModelProvider, so the same RenderSink lives on across configuration
        // changes of this activity.
        render = new ViewModelProvider(this).get(RenderSink.class);
        walker = new RunnerHolder(this);
        player = walker;
        handler = new WrapperHolder(new VideoListener(this, 0));
        binding.selectGrid.setAdapter(handler);
        // The overlay's parse list: the config's parses, the one in use marked; VideoListener hears the pick.
        adapter = new ItemAdapter(new SelectorHolder(new VideoListener(this, 0)));
        adapter.addAll(0, AppEnv.Updater.SiteRepository.parses);
        setGridAdapter(binding.overlayControl.parseGrid, adapter);
        // Danmaku text size and transparency are read from the preferences once, here.
        danmakuContext = DanmakuContext.create().setScaleTextSize(NullChecks.getDanmuSize()).setDanmakuTransparency(NullChecks.getDanmuAlpha());
        flagAdapter = new ArrayObjectAdapter(new FlagPresenter(this));
        // Episode clicks go straight to playEpisode, which ignores an item that is not in the
        // current flag.
        episodeAdapter = new ArrayObjectAdapter(new FlagPresenter(item -> playEpisode(item)));
        binding.flagGrid.setAdapter(new ItemBridgeAdapter(flagAdapter));
        binding.episodeGrid.setAdapter(new ItemBridgeAdapter(episodeAdapter));
        binding.nameView.setText(name);
        ImageLoader.load(name, pic, binding.posterView);
        // The favourite state is looked up under the same key@@@id form that toggleKeep writes, so
        // both must keep the same key.
        keep = AppDatabase.get().getKeepDao().findByUrl(historyKey()) != null;
        binding.actionRow.setActivated(keep);
        binding.actionRow.setOnClickListener(new VideoClickListener(this, 2));
        // The overlay's danmaku switch, as PlayerClickListener's on the second screen, and its search.
        binding.overlayControl.danmuButton.setActivated(NullChecks.isDanmuOn());
        binding.overlayControl.danmuButton.setOnClickListener(view -> {
            // The preference is flipped first, so the isDanmuOn calls below read the new value for
            // both the button and the view.
            PreferenceUtils.putValue("danmu_on", !NullChecks.isDanmuOn());
            view.setActivated(NullChecks.isDanmuOn());
            if (NullChecks.isDanmuOn()) binding.danmakuView.catch__2();
            else binding.danmakuView.for__3();
        });
        binding.overlayControl.danmuSearchButton.setOnClickListener(view -> {
            // Created on the first press and reused after that; onDestroy unregisters it from
            // Globals only when it exists.
            if (danmuSearch == null) danmuSearch = new DanmuSearchDialog(this);
            // The search starts from the shown name, which setDetail may have replaced with the
            // site's name.
            danmuSearch.setSearchText(binding.nameView.getText().toString());
            danmuSearch.show();
        });
        // The overlay's other controls, the player's touch (which shows the overlay) and the timed hide.
        OverlayController control = binding.overlayControl;
        // showOverlay posts hideTask on bundle, so it must exist before the first key reaches
        // dispatchKeyEvent.
        hideTask = new HideViewTask(control.root, 1);
        mapper = new Mapper(this, new GestureDetector.SimpleOnGestureListener());
        binding.playerView.setOnTouchListener(new TouchDispatcher(this, 0));
        control.nextButton.setOnClickListener(view -> next());
        control.prevButton.setOnClickListener(view -> prev());
        // The focus move is posted on the episode grid, so it runs after the current click, and it
        // aims at the current episode's index.
        control.episodesButton.setOnClickListener(view -> getRecyclerView().post(new FocusRunnable(this, currentEpisodeIndex(), 1)));
        control.speedControl.setOnClickListener(view -> {
            // nextSpeed moves the player to its next speed and returns the label; the history
            // record, when one exists, gets the new value too.
            control.speedControl.setText(walker.nextSpeed());
            if (sender != null) sender.setSpeed(walker.speed());
        });
        control.speedControl.setOnLongClickListener(new VideoLongClickListener3(this, 0));
        // The speed and text size controls start with their values; the seek bar follows the player.
        control.speedControl.setText(walker.setSpeed(walker.speed()));
        control.textControl.setText(String.valueOf(NullChecks.daemon()));
        control.seekView.setPlayer(new PlayerRender(getPlayerView()));
        control.openingControl.setOnLongClickListener(new VideoLongClickListener3(this, 1));
        // Their D-pad keys (VideoListener): down on the text lowers the text size, down on the opening
        // and up on the ending move the parts to skip.
        control.textControl.setDownListener(new VideoListener(this, 0));
        control.openingControl.setDownListener(new VideoListener(this, 1));
        control.endingControl.setUpListener(new VideoListener(this, 1));
        control.openingControl.setOnClickListener(new VideoClickListener(this, 1));
        control.endingControl.setOnClickListener(new VideoClickListener(this, 4));
        // Each press moves to the next resize mode and wraps past the last; for example, with five
        // modes, mode 4 goes back to 0.
        control.scale.setOnClickListener(view -> getPlayerView().setResizeMode((getPlayerView().getResizeMode() + 1) % PlayerRender.RESIZE_MODES.length));
        control.reset.setOnClickListener(view -> {
            // The player is stopped, then the current episode goes through playEpisode again,
            // which queues a new play task.
            walker.stop();
            playEpisode(currentEpisode);
        });
        control.decodeButton.setOnClickListener(view -> {
            // After the decoder is switched, the player views are rebuilt before the episode is
            // queued again, so the new decoder plays it.
            walker.switchDecoder();
            walker.rebuild(getPlayerView(), getPlayerView());
            playEpisode(currentEpisode);
        });
        // The repeat mode is read from the button's activated state after the shared listener has
        // run on it: activated means REPEAT_MODE_ONE, otherwise repeat is off.
        VideoClickListener loop = new VideoClickListener(this, 0);
        control.loopButton.setOnClickListener(view -> {
            loop.onClick(view);
            walker.exo.setRepeatMode(view.isActivated() ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        });
        // load comes last, after every view and adapter that it and setDetail use has been set up.
        load();
    }

    /** The key of this video in history and favourites: site key and id. */
    public String historyKey() {
        // For example, key "a" and id "12" give "a@@@12"; history, favourites and initView's keep
        // lookup all use this form.
        return key + "@@@" + id;
    }

    /** Fetches the detail in the background; a pushed URL is played as it is. */
    public void load() {
        // The progress state stays until setDetail replaces it with the content or the empty
        // state.
        binding.progressLayout.showState(ProgressLayout.PROGRESS);
        // A pushed URL and an unknown site take the same branch, but only the pushed URL gets a
        // detail; the unknown site gets "", which ends in the error state.
        if ("push_agent".equals(key) || site == null) {
            // JSONObject.quote escapes the id and name, so a URL with quotes or backslashes still
            // makes valid JSON; a null name falls back to the id.
            String json = "{\"list\":[{\"vod_id\":" + JSONObject.quote(id) + ",\"vod_name\":" + JSONObject.quote(name == null ? id : name) + ",\"vod_play_from\":\"push_agent\",\"vod_play_url\":" + JSONObject.quote(id) + "}]}";
            setDetail("push_agent".equals(key) ? json : "");
            return;
        }
        // The fetch runs on the parser thread and its reply is posted back, because setDetail
        // changes views.
        parser.execute(() -> {
            String result = fetchDetail(site, id, render);
            App.post(() -> setDetail(result));
        });
    }

    /** The detail of video id on site as the site answers it, or "" when it fails; runs off the main thread. */
    public static String fetchDetail(SiteConfig site, String id, RenderSink sink) {
        // Any failure, including an exception from the spider or the request, returns "", which
        // setDetail turns into the empty state.
        try {
            // Type 3 sites answer through a spider's detailContent with a one-id list; every other
            // type answers an HTTP request with ac and ids parameters.
            if (site.getType() == 3) {
                return AppEnv.Updater.SiteRepository.createSpider(site).detailContent(Arrays.asList(id));
            }
            ParamMap<String, String> params = new ParamMap<>();
            // Type 0 asks for "videolist" and every other type asks for "detail".
            params.put("ac", site.getType() == 0 ? "videolist" : "detail");
            params.put("ids", id);
            // A type 0 site answers in XML: its videos are read as the JSON detail that the screens show.
            String reply = sink.request(site, params, true);
            // A type 0 reply is parsed and its videos are serialized again inside {"list":...},
            // the same shape that firstVod reads from the other types.
            return site.getType() == 0 ? "{\"list\":" + App.gsonHolder.gson.toJson(DetailData.parseByMode(0, reply).getVideos()) + "}" : reply;
        } catch (Throwable e) {
            return "";
        }
    }

    /** The detail reply's first video, or null when the site gave none. */
    public static JSONObject firstVod(String json) {
        // A malformed or empty string, a missing "list" and an empty list all give null.
        try {
            JSONArray list = new JSONObject(json).optJSONArray("list");
            if (list != null && list.length() > 0) return list.getJSONObject(0);
        } catch (Exception ignored) {
        }
        return null;
    }

    /** Shows the detail JSON's first video, or the error state when the site gave none. */
    public void setDetail(String json) {
        // A reply that arrives after the screen is destroyed is dropped.
        if (isDestroyed()) return;
        JSONObject vod = firstVod(json);
        // flagItems is emptied before parsing, so a failed reload leaves no old flags behind.
        flagItems.clear();
        if (vod != null) flagItems.addAll(FlagItem.parse(vod.optString("vod_play_from"), vod.optString("vod_play_url")));
        // A video with no flag is treated like no video, since there is nothing to play.
        if (vod == null || flagItems.isEmpty()) {
            binding.progressLayout.showState(ProgressLayout.EMPTY);
            ToastLogger.show(getString(R.string.error_detail));
            return;
        }
        binding.progressLayout.showContent();
        // vod_name replaces the name whenever the key is present, even when its value is empty,
        // while vod_pic replaces the poster only when it is not empty.
        name = vod.optString("vod_name", name);
        if (!vod.optString("vod_pic").isEmpty()) pic = vod.optString("vod_pic");
        binding.nameView.setText(name);
        binding.siteView.setText(site == null ? "" : site.getName());
        binding.yearView.setText(vod.optString("vod_year"));
        binding.typeView.setText(vod.optString("type_name"));
        // Their links ([a=cr:{..}/]name[/a]) show as their names.
        binding.actorView.setText(ItemClickSpan.LINK.matcher(vod.optString("vod_actor")).replaceAll("$2"));
        binding.directorView.setText(ItemClickSpan.LINK.matcher(vod.optString("vod_director")).replaceAll("$2"));
        binding.remarkView.setText(vod.optString("vod_remarks"));
        binding.contentView.setText(vod.optString("vod_content").trim());
        ImageLoader.load(name, pic, binding.posterView);
        ImageLoader.load(this, pic, new ArtworkLoadCallback(this));
        // The history record is looked up before the choice of what to play, so a video seen
        // before opens on its saved flag and episode.
        sender = GbData.find(historyKey());
        String flagName = sender == null ? null : sender.getVodFlag();
        // A non-empty mark wins over the saved episode; with neither, episodeUrl is null.
        String episodeUrl = !TextUtils.isEmpty(mark) ? mark : sender == null ? null : sender.getEpisodeUrl();
        int flagIndex = FlagItem.indexOf(flagItems, flagName, false);
        // A mark then overrides the saved flag: the flag whose episodes hold the mark's URL is
        // chosen, and when several do, the last one wins (a mark found in flags 0 and 2 gives 2).
        if (!TextUtils.isEmpty(mark)) {
            for (int i = 0; i < flagItems.size(); i++) {
                for (FlagItem episode : flagItems.get(i).episodes) if (mark.equals(episode.url)) flagIndex = i;
            }
        }
        // The episode index is looked up inside the chosen flag, so a mark found in another flag
        // than the saved one still resolves there.
        showFlags(flagIndex, FlagItem.indexOf(flagItems.get(flagIndex).episodes, episodeUrl, true));
    }

    /** Shows the flags and the episodes of flag index, and plays episode episodeIndex of it. */
    public void showFlags(int flagIndex, int episodeIndex) {
        // The adapter is cleared and refilled from flagItems on every call, so it matches the list
        // after onListLoaded has replaced it.
        flagAdapter.clear();
        flagAdapter.addAll(0, flagItems);
        // With a single flag the flag row is hidden, but the episode row still shows.
        binding.flagGrid.setVisibility(flagItems.size() > 1 ? View.VISIBLE : View.GONE);
        selectFlag(flagItems.get(flagIndex), episodeIndex);
    }

    @Override
    public void onFlagClick(FlagItem flag) {
        // Clicking the flag that is already selected does not restart playback.
        if (flag == currentFlag) return;
        // The same position plays on the new flag, kept in range: episode index 4 on a flag with 3
        // episodes plays index 2, and the -1 that indexOf gives for a missing episode is raised to
        // 0.
        int index = currentEpisode == null ? 0 : currentFlag.episodes.indexOf(currentEpisode);
        // The same episode number plays on the new flag, or its last episode when it has fewer.
        selectFlag(flag, Math.min(Math.max(index, 0), flag.episodes.size() - 1));
    }

    /** Marks flag selected, shows its episodes and plays the one at episodeIndex. */
    public void selectFlag(FlagItem flag, int episodeIndex) {
        // Exactly one flag ends up selected, compared by identity, so two flags with equal fields
        // stay apart.
        for (FlagItem item : flagItems) item.selected = item == flag;
        currentFlag = flag;
        // The whole range is notified, so the presenters redraw the selection mark on every flag.
        flagAdapter.notifyArrayItemRangeChanged(0, flagAdapter.size());
        episodeAdapter.clear();
        episodeAdapter.addAll(0, flag.episodes);
        // episodeIndex must be within the flag's episodes, or get throws.
        playEpisode(flag.episodes.get(episodeIndex));
    }

    /** Selects an episode, hands its play URL to the player and records it in history. */
    public void playEpisode(FlagItem episode) {
        // An episode from another flag, or a call before any flag is selected, is ignored.
        if (currentFlag == null || !currentFlag.episodes.contains(episode)) return;
        for (FlagItem item : currentFlag.episodes) item.selected = item == episode;
        currentEpisode = episode;
        episodeAdapter.notifyArrayItemRangeChanged(0, episodeAdapter.size());
        // The grid's selection follows the played episode, so next and prev also move the
        // highlight.
        binding.episodeGrid.setSelectedPosition(currentFlag.episodes.indexOf(episode));
        // For example, name "Show" and label "Ep 2" give "Show Ep 2"; a label equal to the name
        // shows the name only once.
        binding.titleView.setText(episode.label.equals(name) ? name : name + " " + episode.label);
        // D-pad down from the overlay's episodes button goes to this episode (its number, from 1).
        binding.overlayControl.episodesButton.setOnKeyListener(new VideoKeyListener(this, currentEpisodeIndex() + 1));
        // History is saved before showOpeningEnding, which reads sender and needs the record that
        // the first play creates.
        saveHistory();
        showOpeningEnding();
        // Playback is posted rather than started here, so it runs after this call returns;
        // onDestroy drops a play task that is still queued.
        bundle.post(new TaskRunner(this, site, episode.url, 4));
    }

    /** Records the current flag and episode of this video in history. */
    public void saveHistory() {
        // The returned record is kept; on the first play of this video it is a new one.
        sender = saveHistory(sender, historyKey(), name, pic, currentFlag, currentEpisode);
    }

    /** Saves record (a new one under historyKey when null) with the flag and episode in play; both video screens use it. */
    public static GbData saveHistory(GbData record, String historyKey, String name, String pic, FlagItem flag, FlagItem episode) {
        // A missing record is created under historyKey; an existing one is updated in place.
        if (record == null) {
            record = new GbData();
            record.setRecordKey(historyKey);
        }
        record.setVodName(name);
        record.setVodImage(pic);
        // flag and episode must not be null; the callers on this screen pass the selection that
        // selectFlag and playEpisode have just set.
        record.setVodFlag(flag.label);
        record.setVodRemarks(episode.label);
        // Another episode starts from its beginning.
        if (!episode.url.equals(record.getEpisodeUrl())) record.setPosition(0);
        record.setEpisodeUrl(episode.url);
        record.setCreateTime(System.currentTimeMillis());
        GbData.update(record);
        return record;
    }

    /** Adds this video to the favourites, or removes it when it is kept already. */
    public void toggleKeep() {
        // The stored state is changed using the old keep value first, and only then does keep
        // flip, so the field and the database stay in step.
        toggleKeep(keep, historyKey(), key, name, pic, currentEpisode);
        keep = !keep;
        binding.actionRow.setActivated(keep);
        DelayedAction.post(DelayedAction.KEEP);
    }

    /** Removes the video under historyKey from the favourites when kept, else keeps it; both video screens use it. */
    public static void toggleKeep(boolean kept, String historyKey, String key, String name, String pic, FlagItem episode) {
        if (kept) {
            // Removal goes by historyKey alone, the same key that the keep lookup in initView
            // uses.
            AppDatabase.get().getKeepDao().deleteByUrl(historyKey);
            return;
        }
        ListUtils item = new ListUtils();
        item.key = key;
        item.name = name;
        item.pic = pic;
        // The remark is the episode in play, or "" when nothing has played yet.
        item.remarks = episode == null ? "" : episode.label;
        item.createTime = System.currentTimeMillis();
        // The url field holds the history key, not a play address.
        item.setUrl(historyKey);
        item.setType(0);
        AppDatabase.get().getKeepDao().insertOrUpdate(item);
    }

    /** The next episode of the current flag, if any. */
    public void next() {
        if (currentFlag == null) return;
        // For example, at index 2 of 3 episodes nothing plays; when the current episode is
        // missing, indexOf gives -1, so next plays index 0.
        int index = currentFlag.episodes.indexOf(currentEpisode);
        if (index + 1 < currentFlag.episodes.size()) playEpisode(currentFlag.episodes.get(index + 1));
    }

    /** The previous episode of the current flag, if any. */
    public void prev() {
        if (currentFlag == null) return;
        // prev needs index 1 or more, so the first episode, or a missing current one, does
        // nothing.
        int index = currentFlag.episodes.indexOf(currentEpisode);
        if (index > 0) playEpisode(currentFlag.episodes.get(index - 1));
    }

    @Override
    public void onDestroy() {
        // The background fetch is stopped and the queued play and hide tasks are dropped before
        // the views go away.
        parser.shutdownNow();
        bundle.removeCallbacksAndMessages(null);
        // Only a search that was actually created is unregistered from Globals.
        if (danmuSearch != null) Globals.getInstance().unregister(danmuSearch);
        // The records of this visit go to the cloud (with a signed-in user), and the lists reload.
        App.execute(BackgroundTask.SYNC_HISTORY);
        BackgroundTask.RESET_STATE.run();
        super.onDestroy();
    }

    // ---- members the listeners, tasks and guard shims call ----

    public PlayerView getPlayerView() {
        return binding.playerView;
    }

    public RecyclerView getRecyclerView() {
        return binding.episodeGrid;
    }

    public boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Shows the control overlay over the player; it hides again after five seconds without a key. */
    public void showOverlay() {
        // Removing before posting keeps a single pending hide, so repeated keys push the hide five
        // seconds later instead of stacking hides.
        binding.overlayControl.getRoot().setVisibility(View.VISIBLE);
        bundle.removeCallbacks(hideTask);
        bundle.postDelayed(hideTask, 5000L);
    }

    /**
     * MENU shows the control overlay and gives it the focus; so do OK and the D-pad while the player
     * (or nothing) has the focus. A key on the shown overlay keeps it up. The remote's media keys
     * play and pause as ActionReceiver's actions do, and rewind and fast forward as the seek bar's keys.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View root = binding.overlayControl.getRoot();
        int code = event.getKeyCode();
        // Media keys are consumed on both press and release but act only on the press, so one
        // press gives one action.
        if (code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || code == KeyEvent.KEYCODE_MEDIA_PLAY || code == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            // && binds tighter than ||: PLAY always plays, PAUSE always pauses, and PLAY_PAUSE
            // plays when the player is not set to play when ready and pauses otherwise.
            if (event.getAction() == KeyEvent.ACTION_DOWN) onPlayerAction(new PlayerActionEvent(code == KeyEvent.KEYCODE_MEDIA_PLAY || code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && !walker.exo.getPlayWhenReady() ? PlayerActionEvent.ACTION_PLAY : PlayerActionEvent.ACTION_PAUSE));
            return true;
        }
        if (code == KeyEvent.KEYCODE_MEDIA_REWIND || code == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            // The seek view is refreshed on every rewind or fast-forward event, and the press is
            // fed to its seek bar as a left or right D-pad key.
            binding.overlayControl.seekView.refresh();
            if (event.getAction() == KeyEvent.ACTION_DOWN) binding.overlayControl.seekView.seekBar.onKeyDown(code == KeyEvent.KEYCODE_MEDIA_REWIND ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, event);
            return true;
        }
        // OK and the D-pad count only when no view has the focus or the player view has it.
        boolean onPlayer = getCurrentFocus() == null || getCurrentFocus() == binding.playerView;
        // DPAD_UP, DOWN, LEFT and RIGHT are consecutive key codes, so the range covers all four
        // arrows; only a press while the overlay is hidden opens it, and the key is consumed so it
        // does not also move the focus.
        if (event.getAction() == KeyEvent.ACTION_DOWN && !isVisible(root) && (code == KeyEvent.KEYCODE_MENU || onPlayer && (KeyEvent.isConfirmKey(code) || code >= KeyEvent.KEYCODE_DPAD_UP && code <= KeyEvent.KEYCODE_DPAD_RIGHT))) {
            showOverlay();
            root.requestFocus();
            return true;
        }
        // Any other event while the overlay shows restarts its hide timer and then goes through
        // normal dispatch.
        if (isVisible(root)) showOverlay();
        return super.dispatchKeyEvent(event);
    }

    /** A media action from ActionReceiver (play, pause, stop, next, prev) on the playing video. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerAction(PlayerActionEvent event) {
        // Actions are ignored until a flag is selected, that is before any detail or list is
        // shown.
        if (currentFlag == null) return;
        if (PlayerActionEvent.ACTION_PLAY.equals(event.action)) walker.exo.play();
        else if (PlayerActionEvent.ACTION_PAUSE.equals(event.action)) walker.exo.pause();
        else if (PlayerActionEvent.ACTION_STOP.equals(event.action)) walker.stop();
        else if (PlayerActionEvent.ACTION_NEXT.equals(event.action)) next();
        else if (PlayerActionEvent.ACTION_PREV.equals(event.action)) prev();
    }

    /** Hides the control overlay. */
    public void hideOverlay(boolean hide) {
        // false does nothing; true runs the hide task at once, and a hide already posted by
        // showOverlay stays queued.
        if (hide) hideTask.run();
    }

    /** The opening of this video to skip, in ms. */
    public void setOpening(long opening) {
        // Without a history record, before the first play, the value is dropped.
        if (sender == null) return;
        sender.setOpening(opening);
        GbData.update(sender);
        showOpeningEnding();
    }

    /** The ending of this video to skip, in ms. */
    public void setEnding(long ending) {
        if (sender == null) return;
        sender.setEnding(ending);
        GbData.update(sender);
        showOpeningEnding();
    }

    /** Shows the opening and ending of the history record on the overlay's controls (mm:ss). */
    public void showOpeningEnding() {
        // Milliseconds become whole seconds before formatting: 90500 ms gives 90 s, shown as
        // 01:30. sender must be set, which playEpisode ensures before it calls this.
        binding.overlayControl.openingControl.setText(DateUtils.formatElapsedTime(sender.getOpening() / 1000));
        binding.overlayControl.endingControl.setText(DateUtils.formatElapsedTime(sender.getEnding() / 1000));
    }

    /** Plays a linked address as the current episode's replacement. */
    public void onLinkSelected(LinkItem item) {
        playLink(item);
    }

    public void playLink(LinkItem item) {
        // The link's address goes through the same posted play task as an episode, but
        // currentEpisode and the history record are left as they are.
        bundle.post(new TaskRunner(this, site, item.getUrl(), 4));
    }

    /** A danmaku address chosen in the search, or pushed from the phone, while the search has no episode listener. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDanmuUrl(DanmuUrlEvent event) {
        // The address is wrapped in a PlayerState and reaches the TaskDispatcher through a
        // background hop followed by App.post.
        App.execute(() -> App.post(new TaskDispatcher(this, new PlayerState(event.url), 21)));
    }

    /** The danmaku address that DanmuMatchTask matched (TaskDispatcher 22), or any other: loaded in the background, then shown. */
    public void handleMessage(String message) {
        // A null or empty address hides the danmaku view and loads nothing.
        binding.danmakuView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(message)) App.execute(() -> App.post(new RegionTask(this, new PlayerState(message), 23)));
    }

    /** Sets the adapter of a grid (a leanback one through an ItemBridgeAdapter, which binds each row anew). */
    public void setGridAdapter(View view, Object adapter) {
        // A leanback ObjectAdapter is wrapped first; other adapters are used as they are, and a
        // view that is not a RecyclerView is left untouched.
        if (adapter instanceof ObjectAdapter) adapter = new ItemBridgeAdapter((ObjectAdapter) adapter);
        if (view instanceof RecyclerView && adapter instanceof RecyclerView.Adapter) ((RecyclerView) view).setAdapter((RecyclerView.Adapter) adapter);
    }

    public void updateArtwork() {
        // The cover shows exactly when the player view is not visible.
        binding.coverImage.setVisibility(isVisible(binding.playerView) ? View.GONE : View.VISIBLE);
    }

    public void clearArtwork() {
        binding.coverImage.setImageDrawable(null);
    }

    public void updateBackground() {
        ImageLoader.load(name, pic, binding.coverImage);
    }

    /** Shows the poster over the player while it has nothing to show. */
    public void showFallback() {
        binding.coverImage.setVisibility(View.VISIBLE);
    }

    /** The episode grid's id and the other focus targets, by slot. */
    public int focusTargetId(int index) {
        // An index past the last slot gives the last id (9 gives R.id.vod_source); a negative
        // index throws.
        int[] ids = {R.id.array, R.id.flag, R.id.quality, R.id.quick, R.id.vod_part, R.id.vod_cast, R.id.vod_source};
        return ids[Math.min(index, ids.length - 1)];
    }

    public int holder(int index) {
        return focusTargetId(index);
    }

    public View getPartGrid() {
        return binding.partGrid;
    }

    public int currentEpisodeIndex() {
        // 0 before any flag, and -1 when the current episode is not in the current flag's list.
        return currentFlag == null ? 0 : currentFlag.episodes.indexOf(currentEpisode);
    }

    public int currentFlagIndex() {
        // -1 before any flag is selected.
        return flagItems.indexOf(currentFlag);
    }

    public View getVideoFrame() {
        return binding.videoFrame;
    }

    public String getSiteKey() {
        return key;
    }

    public String getVodId() {
        return id;
    }

    public String getVodName() {
        return name;
    }

    public String currentFlagName() {
        return currentFlag == null ? "" : currentFlag.label;
    }

    public String currentEpisodeUrl() {
        return currentEpisode == null ? "" : currentEpisode.url;
    }

    /** Plays the next episode. */
    public void playNext() {
        next();
    }

    /** Plays the previous episode. */
    public void playPrev() {
        prev();
    }

    /** Loads the detail again. */
    public void update() {
        // The whole fetch starts again with the same key and id, showing the progress state first.
        load();
    }

    public void update(View view) {
        view.requestFocus();
    }

    public void reader() {
        toggleKeep();
    }

    public void search() {
        ToastLogger.show(name);
    }

    public void showTitle(String text, boolean play) {
        binding.titleView.setText(text);
        // With play set, the current episode is queued again after the title is set, and
        // playEpisode then writes its own title over this text.
        if (play) playEpisode(currentEpisode);
    }

    public void setInfoVisible(boolean show) {
        binding.infoLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setSelectGridVisible(boolean show) {
        binding.selectGrid.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setPartGridVisible(boolean show) {
        binding.partGrid.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setDanmakuVisible(boolean show) {
        binding.danmakuView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setEpisodeGridVisible(boolean show) {
        binding.episodeGrid.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setFlagGridVisible(boolean show) {
        binding.flagGrid.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setPlayerStateVisible(boolean show) {
        binding.playerState.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCastGridVisible(boolean show) {
        binding.castGrid.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setHorizontalGridVisible(boolean show) {
        binding.horizontalGrid.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void updatePartGrid(List items) {
        // Only the visibility follows the list: a null or empty list hides the part grid, and the
        // items themselves are not shown here.
        binding.partGrid.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The danmaku of the playing episode. One of the form base/id&url=page is first matched to this
     * video's episode through the danmaku search (DanmuMatchTask), as on the second screen; any other
     * (a file or http address) loads as it is.
     */
    public void loadDanmaku(String danmaku) {
        int query = danmaku == null ? -1 : danmaku.indexOf("&url=");
        int slash = query < 0 ? -1 : danmaku.lastIndexOf('/', query);
        // With no "&url=", no slash before it, a null address, or no episode in play yet, the
        // address goes to handleMessage as it is, and a null address hides the view.
        if (slash < 0 || currentEpisode == null) handleMessage(danmaku);
        else App.execute(new DanmuMatchTask(this, name, currentEpisode.label, danmaku.substring(query + 5), danmaku.substring(0, slash), danmaku.substring(slash + 1, query), 1));
    }

    public void setSubtitleSize(int size) {
        binding.subtitleView.setTextSize(size);
    }

    public void playEpisodeAt(int position) {
        // The position is clamped into the list: 7 on a 5-episode flag plays index 4, and -2 plays
        // index 0. currentFlag must be set.
        playEpisode(currentFlag.episodes.get(Math.max(0, Math.min(position, currentFlag.episodes.size() - 1))));
    }

    public void savePosition(long position) {
        // Nothing is saved before the first play has created the record.
        if (sender == null) return;
        sender.setPosition(position);
        GbData.update(sender);
    }

    public void showToast(String text) {
        ToastLogger.show(text);
    }

    public void loadCover(String path) {
        ImageLoader.load(name, path, binding.coverImage);
    }

    /** A parse was picked: the overlay with its list hides, and the episode plays again through the parse. */
    public void replayWithParse() {
        hideOverlay(true);
        playEpisode(currentEpisode);
    }

    public void scrollToBottom() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    public void hideOverlay() {
        hideOverlay(true);
    }

    public void hideOverlayNow() {
        // This hides the overlay at once; a hide already posted on bundle stays queued.
        binding.overlayControl.getRoot().setVisibility(View.GONE);
    }

    public void showDetail() {
        binding.detailFrame.setVisibility(View.VISIBLE);
    }

    public void hideDetail() {
        binding.detailFrame.setVisibility(View.GONE);
    }

    public void showPlayerState() {
        binding.playerState.getRoot().setVisibility(View.VISIBLE);
    }

    public void hidePlayerState() {
        binding.playerState.getRoot().setVisibility(View.GONE);
    }

    public void focusEpisodes() {
        binding.episodeGrid.requestFocus();
    }

    public void focusFlags() {
        binding.flagGrid.requestFocus();
    }

    public void setResultOk() {
        setResult(RESULT_OK);
    }

    public void focusPlayer() {
        binding.playerView.requestFocus();
    }

    public void closeScreen() {
        finish();
    }

    public void expandContent() {
        binding.contentView.setMaxLines(Integer.MAX_VALUE);
    }

    public void collapseContent() {
        binding.contentView.setMaxLines(3);
    }

    public void toggleContent() {
        binding.contentView.setVisibility(isVisible(binding.contentView) ? View.GONE : View.VISIBLE);
    }

    public void resetTitle() {
        binding.titleView.setText(name);
    }

    public void enableController() {
        binding.playerView.setUseController(true);
    }

    public void disableController() {
        binding.playerView.setUseController(false);
    }

    public void bringOverlayToFront() {
        binding.overlayControl.getRoot().bringToFront();
    }

    /** The site of this video, whose parse settings the player reads. */
    public SiteConfig getSite() {
        return site;
    }
}
