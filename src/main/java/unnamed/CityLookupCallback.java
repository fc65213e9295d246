/*
 * Handles the weather response for a city ID on behalf of the settings activity. A response
 * containing "404" for any city other than the fixed fallback ID starts a second fetch for that
 * ID. Any other response is posted to the UI thread for the activity to apply. Errors are also
 * posted to the UI thread, together with the city ID.
 */
package unnamed;

import android.util.Log;

import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;

// 用于处理城市ID查询结果
public final class CityLookupCallback implements WeatherData.WeatherCallback {

    public final String requestKey;
    public final String cityId;
    public final SettingCustomActivity settingActivity;

    public CityLookupCallback(SettingCustomActivity activity, String requestKey, String cityId) {
        this.settingActivity = activity;
        this.requestKey = requestKey;
        this.cityId = cityId;
    }

    @Override
    public void onResponse(String input) {
        // 当城市ID不是北京且返回404时才进行降级处理
        if (!"101010100".equals(cityId) && input.contains("404")) {
            Log.d("SettingCustomActivity", "城市ID " + cityId + " 返回404，尝试使用北京进行降级测试");

            // 降级处理：使用北京的天气信息
            WeatherData.fetch("101010100", new FallbackWeatherCallback(settingActivity, requestKey, input));
        } else {
            // 正常情况：使用返回的数据
            settingActivity.runOnUiThread(new ActivityRunnable(settingActivity, requestKey, input, 5));
        }
    }

    @Override
    public void onError(WeatherData.WeatherInfo error) {
        // Errors never take the fallback path, even for a city other than the fixed ID.
        settingActivity.runOnUiThread(new CallbackRunnable(this, requestKey, error, cityId, 2));
    }
}
