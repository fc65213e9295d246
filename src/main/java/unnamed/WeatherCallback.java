/*
 * OkHttp callback that turns a weather API reply into a WeatherInfo for a listener. A network
 * failure, a non-2xx HTTP status, a JSON "code" other than 200, or a parse error each ends in one
 * onError call. Otherwise the "now" object is mapped into fields with fixed defaults, and the
 * result goes to onSuccess. An IOException while reading the body leaves onResponse without any
 * listener call.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class WeatherCallback implements Callback {
    public final WeatherData.WeatherResultListener listener;

    public WeatherCallback(WeatherData.WeatherResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        listener.onError("获取天气数据失败: " + e.getMessage());
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if (!response.isSuccessful()) {
            listener.onError("天气API返回错误: " + response.code());
            return;
        }
        ResponseBody body = response.body();
        // string() reads the whole body and can be called only once; an IOException here is thrown
        // to OkHttp rather than reported to the listener.
        String responseBody = body.string();
        try {
            JSONObject json = new JSONObject(responseBody);
            // 检查API状态
            int code = json.optInt("code", -1);
            if (code != 200) {
                listener.onError("天气API返回错误: " + code);
                return;
            }
            // 解析数据
            JSONObject now = json.getJSONObject("now");
            WeatherData.WeatherInfo weatherInfo = getWeatherInfo(now);
            listener.onSuccess(weatherInfo);

        } catch (Exception e) {
            listener.onError("解析天气数据失败: " + e.getMessage());
        }
    }
    @NonNull
    private static WeatherData.WeatherInfo getWeatherInfo(@NonNull JSONObject now) {
        WeatherData.WeatherInfo weatherInfo = new WeatherData.WeatherInfo();

        // 基础信息
        weatherInfo.temperature = now.optString("temp", "25") + "°";
        weatherInfo.weather = now.optString("text", "晴");
        weatherInfo.icon = now.optString("icon", "100");
        weatherInfo.humidity = now.optString("humidity", "60") + "%";
        weatherInfo.windDirection = now.optString("windDir", "北风");
        weatherInfo.windLevel = now.optString("windScale", "3级");

        // 获取建议
        String weatherText = now.optString("text", "晴");
        String temp = now.optString("temp", "25");
        // These two reads discard their results and change nothing.
        now.optString("humidity", "60");
        now.optString("windScale", "1");

        // The tip is built from the raw text and temperature, without the "°" suffix.
        weatherInfo.tip = WeatherData.buildTip(weatherText, temp);
        return weatherInfo;
    }


}
