/*
 * Gives static access to the default EventBus and to the executor and handler held by the App
 * instance. The three bus getters all return the same default bus.
 */
package unnamed;

import android.os.Handler;

import com.ixtevex.android.tv.App;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Executor;

/**
 * The app's event bus, background executor and main-thread handler.
 */
public final class Globals {
    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return getBus();
    }

    public static Executor getExecutor() {
        // Both this and getMainHandler read App.instance, so they fail if called before that field
        // is set.
        return App.instance.executor;
    }

    public static EventBus getEventBus() {
        return getBus();
    }

    /** The main-thread handler. */
    public static Handler getMainHandler() {
        return App.instance.handler;
    }
}
