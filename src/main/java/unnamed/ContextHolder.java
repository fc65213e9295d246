package unnamed;

import android.app.Activity;
import android.content.Context;

import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds a volatile context and a set of listeners that can be iterated while it changes.
 *
 * Binds a weather request to one settings screen and one key/value pair. Both outcomes carry that
 * pair back, so the handler knows which setting the result belongs to.
 */
public final class ContextHolder implements WeatherData.WeatherResultListener {
    public final CopyOnWriteArraySet listeners;
    public volatile Context context;
    public final SettingCustomActivity activity;
    public final String settingKey;
    public final String settingValue;

    public ContextHolder() {
        listeners = new CopyOnWriteArraySet<>();
        this.activity = null;
        this.settingKey = null;
        this.settingValue = null;
    }

    public ContextHolder(SettingCustomActivity activity, String settingKey, String settingValue) {
        listeners = new CopyOnWriteArraySet<>();
        this.activity = activity;
        this.settingKey = settingKey;
        this.settingValue = settingValue;
        // The failure dialog (DispatchRunnable2) is built on context, so it is the screen.
        this.context = activity;
    }

    @Override // unnamed.WeatherData.WeatherResultListener
    public final void onSuccess(WeatherData.WeatherInfo weatherInfo) {
        Activity activity = this.activity;
        String key = this.settingKey;
        String value = this.settingValue;
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so view updates never run on the callback's thread.
        activity.runOnUiThread(new SettingUpdateTask(this, key, value, weatherInfo, 3));
    }

    @Override // unnamed.WeatherData.WeatherResultListener
    public final void onError(String message) {
        Activity activity = this.activity;
        String key = this.settingKey;
        String value = this.settingValue;
        activity.runOnUiThread(new DispatchRunnable2(this, key, value, message, 3));
    }
}
