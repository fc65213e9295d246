/*
 * onCreate keeps a fixed order: the theme before super.onCreate so views are built with it, then
 * the content view, bus registration and back handling, and the subclass hooks last, when all of
 * that exists. Registration is undone in onDestroy.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens. onCreate applies the stored theme, shows the view of getBinding(), then runs initView and
 * initEvent. While created, the screen receives refresh events, and Back ends in handleDispatch
 * through a CursorTask.
 */
public abstract class BindingActivity extends HostActivity {

    public CursorTask backTask;

    public abstract ViewBinding getBinding();

    public void initView() {
    }

    public void initEvent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme chosen in ThemeChangeActivity: 0 the default, any other the second theme.
        if (PreferenceUtils.getInt2("theme_index", 0) != 0) setTheme(com.fsttaf.viq.R.style.AppTheme_Other);
        super.onCreate(savedInstanceState);
        ViewBinding binding = getBinding();
        // A null binding means the subclass sets its own content view, as BaseActivity does.
        if (binding != null) setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        backTask = new CursorTask(this, true);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A disabled backTask swallows Back, because the callback itself stays enabled and
                // the system never sees the press.
                if (backTask.enabled) backTask.dispatch();
            }
        });
        initView();
        initEvent();
    }

    /**
     * Back that no screen-specific handling took closes the screen.
     */
    public void handleDispatch() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(DelayedAction event) {
    }

    public LogGate getFragmentManagerCompat() {
        return new LogGate(getSupportFragmentManager());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
