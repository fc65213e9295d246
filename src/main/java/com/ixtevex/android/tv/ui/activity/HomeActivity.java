/*
 * Builds the home screen and runs its start-up in a fixed order. initView places one home
 * fragment, creates the ConfigStore, shows the splash and calls load(). When the site config has
 * loaded, matrix() hides the splash, clears starting and starts the user, backend-config and
 * background requests. refresh() runs SpiderTask on App's executor and posts the result to
 * showDetail on the main thread. showDetail stores detail, which openClass later indexes, and
 * passes the videos to whichever fragment home holds. The home field, the detail field and the
 * store field are the state shared across these steps.
 */
package com.ixtevex.android.tv.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.custom.CustomTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionClickListener;
import unnamed.ActivityHomeBinding;
import unnamed.AppEnv;
import unnamed.CastCallback;
import unnamed.ChunkListener;
import unnamed.ConfigCallback;
import unnamed.ConfigStore;
import unnamed.DelayedAction;
import unnamed.DescriptionSink;
import unnamed.DetailData;
import unnamed.DispatchRunnable3;
import unnamed.FormPostRequest;
import unnamed.HomeClickListener;
import unnamed.HomeClickListener2;
import unnamed.HomeFocusTask;
import unnamed.HomeMenuClickListener;
import unnamed.HomeMenuDialog;
import unnamed.HomeStartupHandler;
import unnamed.HttpUtils;
import unnamed.InitTask;
import unnamed.NullChecks;
import unnamed.PlayerPreparedListener;
import unnamed.QuickItem;
import unnamed.RegionTask;
import unnamed.RenderSink;
import unnamed.RestoreHost;
import unnamed.Route;
import unnamed.SecondHomeFragment;
import unnamed.SettingsManager;
import unnamed.SimpleHomeFragment;
import unnamed.SourcePair;
import unnamed.SpiderTask;
import unnamed.SplashHideRunnable;
import unnamed.ThirdHomeFragment;
import unnamed.VodClass;
import unnamed.UserApi;
import unnamed.WeatherHelper;

/**
 * The launcher. It shows the splash, loads the site config (HomeStartupHandler hears the outcome),
 * then the home content of the home site (SpiderTask, delivered through ChunkListener kind 8 to
 * showDetail), and the backend config (ConfigCallback into ConfigStore, heard by
 * HomeActivity$Callback). The home fragment is picked by the home_ui setting: 3 SimpleHomeFragment, 4
 * SecondHomeFragment, 5 ThirdHomeFragment, any other the filter home (DescriptionSink).
 */
public class HomeActivity extends unnamed.BindingActivity implements CustomTitleView.Listener, RestoreHost {
    // Read by the callers before each call; they keep no state.
    public static int helper;
    public static int state;
    public static int mode;
    public static int focusIndex;

    /**
     * Created on the first getBinding call and returned from then on, so every caller works on one
     * view tree.
     */
    public ActivityHomeBinding binding;
    public RenderSink render;
    /**
     * Exactly one of filter(), finder(), engine() and digest() returns non-null, namely the one
     * matching this fragment's class.
     */
    public Fragment home;
    /** The last home result; an empty one after a failed start-up. */
    public DetailData detail;
    /** True while the start-up config load runs. */
    public boolean starting;
    public boolean privateMode;
    /** The view that held the focus when private mode began. */
    public View handler;
    /**
     * Created in initView before load() starts, because matrix hands it to ConfigCallback.
     */
    public ConfigStore store;

    @Override
    public ActivityHomeBinding getBinding() {
        // The layout is inflated only once; later calls get the same binding back instead of a
        // second view tree.
        if (binding == null) binding = ActivityHomeBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView() {
        // Example: a runner() value of 4 gives SecondHomeFragment, while 0 or 7 fall through to
        // DescriptionSink.
        int ui = NullChecks.runner();
        home = ui == 3 ? new SimpleHomeFragment() : ui == 4 ? new SecondHomeFragment() : ui == 5 ? new ThirdHomeFragment() : new DescriptionSink();
        // commitNow attaches the fragment synchronously, so it is already in place when content is
        // delivered to it.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, home).commitNow();
        render = new ViewModelProvider(this).get(RenderSink.class);
        // The callback wraps this activity, so the store's outcome ends either in the preview
        // close or in the reset dialog.
        store = new ConfigStore(new HomeActivity$Callback(this));
        navigation();
        binding.city.setText(getWeatherLocation());
        showSplash();
        // The weather result is handed back through App.post as RegionTask kind 17.
        WeatherHelper.loadWeather(this, weather -> App.post(new RegionTask(this, weather, 17)));
        // load() comes last, so the splash and the city text are already set when start-up begins.
        load();
    }

    @Override
    public void initEvent() {
        binding.search.setOnClickListener(new HomeClickListener2(this, 0));
        binding.live.setOnClickListener(new HomeClickListener2(this, 1));
        binding.theme.setOnClickListener(new HomeClickListener2(this, 2));
        binding.service.setOnClickListener(new HomeClickListener(this, 0));
        binding.user.setOnClickListener(new HomeClickListener(this, 1));
        binding.ranking.setOnClickListener(new HomeClickListener(this, 2));
        binding.config.setOnClickListener(new HomeClickListener(this, 3));
        binding.push.setOnClickListener(new HomeMenuClickListener(this, 0));
        binding.history.setOnClickListener(new HomeMenuClickListener(this, 1));
        binding.city.setOnClickListener(new HomeMenuClickListener(this, 2));
        binding.menu.setOnClickListener(v -> new HomeMenuDialog(this).setupRecyclerView());
        binding.title.setOnClickListener(new ActionClickListener(this, 8));
        // Positions line up with detail's class list, because showDetail builds the adapter from
        // that list in the same order.
        binding.content.list.setOnItemClickListener((parent, view, position, id) -> openClass(position));
    }

    /** Shows the navigation entries saved in SettingNavActivity (in its NAV_ITEMS order) and hides the others. */
    public void navigation() {
        // Order matters: items[i] is shown only when bit i of the saved mask is set.
        View[] items = {binding.search, binding.live, binding.history, binding.push, binding.ranking, binding.user,
                binding.service, binding.theme, binding.city, binding.config};
        int mask = NullChecks.getHomeNav();
        // Example: a mask of 5 (binary 101) shows search and history and hides the other eight
        // entries; bits above 9 are never read.
        for (int i = 0; i < items.length; i++) items[i].setVisibility((mask & 1 << i) != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The splash, while a downloaded splash file exists (TaskDispatcher kind 15 keeps it): a muted
     * looping video (SplashHideRunnable falls back to the image if it does not play) or the image.
     * It goes when the config has loaded, at the latest after three seconds.
     */
    public void showSplash() {
        File file = new File(getFilesDir(), "splash");
        // Without a downloaded file no splash appears, and later hideSplash calls only hide views
        // that are already gone.
        if (!file.exists()) return;
        binding.splashLayout.setVisibility(View.VISIBLE);
        if (SettingsManager.getBoolean("splash_is_video", false)) {
            binding.splashVideo.setVisibility(View.VISIBLE);
            binding.splashVideo.setOnPreparedListener(PlayerPreparedListener.INSTANCE);
            binding.splashVideo.setVideoURI(Uri.fromFile(file));
            // The check after 1.5 s comes before the 3 s removal below, which leaves time to
            // switch to the image if the video failed.
            App.postDelayed(new SplashHideRunnable(this), 1500L);
        } else {
            // Drawable.createFromPath returns null for a file it cannot decode, and the layout
            // then has no background.
            binding.splashLayout.setBackground(android.graphics.drawable.Drawable.createFromPath(file.getAbsolutePath()));
        }
        // Posted every time, so hideSplash may also run from matrix or showDetail; a repeated call
        // just sets the views GONE again.
        App.postDelayed(this::hideSplash, 3000L);
    }

    public void hideSplash() {
        // Querying or stopping the video view can throw, so the exception is only logged and the
        // views below are still hidden.
        try {
            if (binding.splashVideo.isPlaying()) binding.splashVideo.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.splashVideo.setVisibility(View.GONE);
        binding.splashLayout.setVisibility(View.GONE);
    }

    /** The start-up: loads the site config in use; HomeStartupHandler hears the outcome. */
    public void load() {
        // starting stays true until matrix clears it once the config has loaded.
        starting = true;
        AppEnv env = AppEnv.Holder.instance;
        // Loads whatever config AppEnv currently holds; HomeStartupHandler decides what happens
        // next.
        env.load(env.getConfig(), new HomeStartupHandler(this, ""));
    }

    /** Starts the background work after the site config loaded: the user, the backend config, the ads and the weather. */
    public void matrix() {
        // The splash goes first, so the home is visible while the background requests run.
        hideSplash();
        starting = false;
        new UserApi().loginOrRegister(new HomeUserCallback(this), false);
        // ConfigCallback writes the answer into store, whose HomeActivity$Callback then closes the
        // preview or offers the reset.
        new FormPostRequest<>(HttpUtils.resolveUrl("api/index/config")).enqueue(new ConfigCallback(store, this));
        // DispatchRunnable3 kind 17 runs on App's executor, off the main thread.
        App.execute(new DispatchRunnable3(App.instance, 17));
    }

    /** Loads the home content of the home site in the background. */
    public void refresh() {
        // SpiderTask runs on App's executor; only the hop back through App.post touches the views.
        App.execute(() -> {
            DetailData result;
            try {
                result = (DetailData) new SpiderTask(render, 0).call();
            } catch (Throwable e) {
                e.printStackTrace();
                result = new DetailData();
            }
            // Copied into an effectively final local so that the posted lambda can capture it.
            DetailData data = result;
            App.post(() -> new ChunkListener(this, 8).handleResult(data));
        });
    }

    /** Shows a home result: its categories in the category list and its videos in the home fragment. */
    public void showDetail(DetailData result) {
        // detail is stored before the list is rebuilt, so later openClass positions refer to this
        // result.
        this.detail = result;
        hideSplash();
        List<String> names = new ArrayList<>();
        for (VodClass item : result.getClasses()) names.add(item.getTypeName());
        binding.content.list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        List<QuickItem> videos = result.getVideos();
        // Only the fragment placed in initView matches, so at most one branch runs; a
        // SimpleHomeFragment whose adapter is still null skips the videos but still leaves its
        // progress state.
        if (finder() != null) {
            if (finder().adapter != null) finder().adapter.replaceAll(videos);
            finder().binding.progressLayout.showContent();
        } else if (engine() != null) {
            engine().setVideos(videos);
        } else if (digest() != null) {
            digest().setVideos(videos);
        } else if (filter() != null) {
            filter().setVideos(videos);
        }
    }

    /** A category of the home site opens in the category browser, with its filters. */
    public void openClass(int position) {
        // Ignores a click that arrives before any result, or a position beyond a shorter list that
        // replaced the old one.
        if (detail == null || position < 0 || position >= detail.getClasses().size()) return;
        VodClass type = detail.getClasses().get(position);
        // The class's filters are looked up by its type id and attached before serialisation, so
        // the JSON carries them; a class with no filters gets whatever the map returns for a
        // missing key.
        type.filters = detail.getFilters().get(type.getTypeId());
        // The class goes through Gson to build the DetailData that the category browser reads.
        DetailData result = DetailData.fromClass(App.instance.gson.toJson(type));
        // The current site's key tells VodActivity which site to browse.
        VodActivity.digest(this, AppEnv.updater.repository.current().getKey(), result);
    }

    /** Handles the launch intent: a shared link or text opens in the player. */
    public void device(Intent intent) {
        if (intent == null) return;
        // A data URI wins over shared text; for example, a VIEW intent with a link uses
        // getDataString, while a SEND intent uses EXTRA_TEXT.
        String url = intent.getData() != null ? intent.getDataString() : intent.getStringExtra(Intent.EXTRA_TEXT);
        if (!TextUtils.isEmpty(url)) VideoActivity.openUrl(this, url, false);
    }

    /** Opens a route once its permissions are granted (DispatchAction kind 2). */
    public void intent(Route route, String extra) {
        Intent intent = new Intent(this, route.screen);
        // A null or empty extra is left out, so the target screen finds no "extra" key.
        if (!TextUtils.isEmpty(extra)) intent.putExtra("extra", extra);
        startActivity(intent);
    }

    /** A link (LinkAction) asks the home to load its config again; InitTask then refreshes the screens. */
    public void linker() {
        AppEnv env = AppEnv.Holder.instance;
        env.load(env.getConfig(), new InitTask(new ArrayList<>(), new ArrayList<>()));
    }

    /** The backend addresses were cleared: load everything again. */
    public void layout() {
        // This runs the whole start-up again, so starting is set anew and matrix follows the next
        // success.
        load();
    }

    /** The title opens the home menu. */
    public void offset() {
        new HomeMenuDialog(this).setupRecyclerView();
    }

    /** A cast from another device (the local server's do=cast): its config loads, then CastCallback calls onCastEvent. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCast(SourcePair pair) {
        // pair.key is the sender's config; playback waits until CastCallback reports that it has
        // loaded.
        AppEnv.Holder.instance.load(pair.key, new CastCallback(this, pair));
    }

    /**
     * A cast of another device: its config loaded (CastCallback), its record becomes this config's
     * history of the video, whose screen then plays the sent flag and episode from the sent position.
     */
    public void onCastEvent(SourcePair pair) {
        // The record is moved to the current config id before saving, so it lands in this device's
        // history.
        pair.value.cid = AppEnv.getCid();
        pair.value.save();
        // With a limit of 2, any later @@@ stays in the second part; for example "a@@@1@@@x" gives
        // "a" and "1@@@x", and a key without @@@ gives an empty id.
        String[] key = pair.value.getKey().split("@@@", 2);
        VideoActivity.open(this, key[0], key.length > 1 ? key[1] : "", pair.value.getVodName(), pair.value.getVodPic(), null, false, false, true);
    }

    /** After the user request: shows the first unread notice. */
    public void dialog() {
        // HomeFocusTask kind 2 is posted, so it runs on the main thread after the current work.
        App.post(new HomeFocusTask(this, 2));
    }

    public String getWeatherLocation() {
        // Returns the saved city name, or a fixed default when none has been saved.
        return SettingsManager.getString("WEATHER_CITY_NAME", "\u5317\u4eac");
    }

    public DescriptionSink filter() {
        // Each of these accessors returns null unless home is an instance of that fragment class.
        return home instanceof DescriptionSink ? (DescriptionSink) home : null;
    }

    public SimpleHomeFragment finder() {
        return home instanceof SimpleHomeFragment ? (SimpleHomeFragment) home : null;
    }

    public SecondHomeFragment engine() {
        return home instanceof SecondHomeFragment ? (SecondHomeFragment) home : null;
    }

    public ThirdHomeFragment digest() {
        return home instanceof ThirdHomeFragment ? (ThirdHomeFragment) home : null;
    }

    /** A refresh of the home content (DelayedAction.VIDEO) loads it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onRefreshEvent(DelayedAction event) {
        // Other event codes are ignored here.
        if (event.code == DelayedAction.VIDEO) refresh();
    }

    /** Back on the home asks before leaving. */
    @Override
    public void handleDispatch() {
        // A new dialog is built on each Back press; Back never finishes the activity directly.
        new HomeActivity$ExitDialog(this).show();
    }
}
