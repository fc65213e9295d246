package unnamed;

import com.ixtevex.android.tv.App;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Executor;

/**
 * The app's event bus and background executor.
 */
public final class Globals {
    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return getBus();
    }

    public static Executor getExecutor() {
        return App.instance.executor;
    }
}
