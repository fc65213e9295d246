/*
 * Holds plain weather records and the logic that fills them. fetchWeather reads a key from
 * settings; when the key is empty it falls back to loadLocalWeather, and otherwise it sends a
 * request whose outcome goes to a WeatherCallback wrapping the listener. loadLocalWeather builds a
 * fixed record per location id, derives its tip through buildTip and reports the record at once.
 * buildTip maps a condition string and a temperature text to an advice sentence.
 */
package unnamed;

/**
 * 天气数据模型
 */
public final class WeatherData {
    // 空标记接口
    public interface Marker {}

    // 天气信息
    public static final class WeatherInfo {
        public String city;        // 城市
        public String weather;     // 天气状况
        public String temperature; // 温度
        public String icon;        // 天气图标代码
        /**
         * Set only by loadLocalWeather here, always as a numeric string; buildTip does not read
         * it.
         */
        public String airQuality;
        public String humidity;    // 湿度
        public String windDirection; // 风向
        public String windLevel;   // 风力
        public String tip;         // 小贴士
    }

    // 天气预报项目
    public static final class WeatherItem {
        public String label;      // 标签
        public String condition;  // 天气状况
        public String high;       // 最高温度
        public String low;        // 最低温度

        /**
         * Starts a builder with high followed by a degree sign and dash, then hands it to
         * MiscHelpers.appendPair with low and a closing degree sign; a null high is appended by
         * StringBuilder as the text null.
         */
        public final String getTemperatureRange() {
            // 使用工具类方法拼接字符串
            return MiscHelpers.appendPair(new StringBuilder().append(high).append("°-"), low, "°");
        }
    }

    // 异步结果回调接口
    public interface WeatherResultListener {
        void onSuccess(WeatherInfo weatherInfo);
        void onError(String message);
    }

    // 生成天气提示
    public static String buildTip(String weatherCondition, String temperature) {
        try {
            // Parsed from temperature. Missing or empty text defaults to 25. Text with a dash is
            // read as a range and averaged with integer division, so 21-24 gives 22. Anything else
            // is parsed after its degree signs are dropped.
            int tempValue;
            if (temperature == null || temperature.isEmpty()) {
                tempValue = 25;
            } else {
                // Any dash counts as a range separator, so -5 splits into an empty first part,
                // parseInt throws and the catch returns the generic sentence. Range parts must be
                // bare integers, because degree signs are stripped only in the single-value
                // branch.
                if (temperature.contains("-")) {
                    String[] rangeArr = temperature.split("-");
                    int low = Integer.parseInt(rangeArr[0].trim());
                    int high = Integer.parseInt(rangeArr[1].trim());
                    tempValue = (low + high) / 2;
                } else {
                    String cleanTemp = temperature.replace("°", "").trim();
                    tempValue = Integer.parseInt(cleanTemp);
                }
            }

            // 晴天提示
            if (weatherCondition.contains("晴")) {
                if (tempValue > 30) {
                    return "天气炎热，请做好防晒措施，建议减少户外活动时间，多补充水分";
                } else if (tempValue > 25) {
                    return "天气晴朗，温度适宜，是户外活动的好时机，紫外线较强，请注意防晒";
                } else if (tempValue > 15) {
                    return "天气晴朗，阳光明媚，适合户外活动，紫外线较强，请做好防晒";
                } else if (tempValue > 5) {
                    return "天气晴朗但温度较低，适合户外活动，注意添加衣物保暖";
                } else {
                    return "天气晴朗但温度较低，外出请注意保暖，戴好帽子和手套";
                }
            }
            // 雨天提示
            else if (weatherCondition.contains("雨")) {
                if (weatherCondition.contains("大雨") || weatherCondition.contains("暴雨")) {
                    return "天气状况恶劣，有大雨/暴雨，建议减少外出，注意交通安全";
                } else if (weatherCondition.contains("中雨")) {
                    return "有中雨，出行请带好雨具，路面湿滑，注意交通安全";
                } else {
                    return "有小雨，出行请带好雨具，注意保持鞋袜干燥，谨防感冒";
                }
            }
            // 雪天提示
            else if (weatherCondition.contains("雪")) {
                if (weatherCondition.contains("大雪") || weatherCondition.contains("暴雪")) {
                    return "有大雪/暴雪，不建议外出，道路结冰，注意交通和人身安全";
                } else {
                    return "有雪，出行注意保暖，道路可能湿滑，注意安全";
                }
            }
            // 阴天提示
            else if (weatherCondition.contains("阴")) {
                if (tempValue > 25) {
                    return "天气闷热，外出请适量饮水，做好防晒准备";
                } else if (tempValue > 15) {
                    return "天气阴沉，温度适宜，适合外出活动，建议携带外套";
                } else {
                    return "天气阴沉，温度较低，外出请多添加衣物保暖";
                }
            }
            // 多云提示
            else if (weatherCondition.contains("多云")) {
                if (tempValue > 30) {
                    return "天气较热，多云，外出请注意防晒，做好防暑准备";
                } else if (tempValue > 20) {
                    return "天气多云，温度适宜，是出行的好时机";
                } else if (tempValue > 10) {
                    return "天气多云，温度舒适，适合户外活动，建议携带薄外套";
                } else {
                    return "天气多云，温度较低，出行请注意保暖";
                }
            }
            // 雾霾天气提示
            else if (weatherCondition.contains("雾") || weatherCondition.contains("霾")) {
                return "能见度较低，出行注意安全，建议佩戴口罩，减少户外活动时间";
            }
            // 沙尘天气提示
            else if (weatherCondition.contains("沙尘")) {
                return "有沙尘天气，外出请佩戴口罩和护目镜，减少户外活动";
            }
            // 大风天气提示
            else if (weatherCondition.contains("风")) {
                if (weatherCondition.contains("大风")) {
                    return "有大风，外出注意安全，留意高空坠物";
                } else {
                    return "有风，温度体感较低，外出建议多穿一件外套";
                }
            }
            // 其他天气
            else {
                // The fallback for unrecognised conditions uses the same thresholds as sunny
                // weather; for example, 18 exceeds 15 but not 25 and gives the comfortable-weather
                // sentence.
                if (tempValue > 30) {
                    return "天气较热，外出请做好防晒，注意补充水分";
                } else if (tempValue > 25) {
                    return "天气温暖，适合户外活动，注意防晒";
                } else if (tempValue > 15) {
                    return "天气舒适，适合外出游玩，建议携带薄外套";
                } else if (tempValue > 5) {
                    return "天气较凉，外出请适当添加衣物";
                } else {
                    return "天气寒冷，外出请做好保暖措施";
                }
            }
        } catch (Exception e) {
            // 使用工具类三字符串拼接
            return FragmentVisibilityUtils.concatThree("当前", weatherCondition, "，注意根据天气情况调整出行计划");
        }
    }

    // 获取天气信息
    public static void fetchWeather(String locationId, WeatherResultListener listener) {
        // With an empty default, the method never touches the network unless a key is stored.
        String apiKey = SettingsManager.getString("county_key", "");

        if (apiKey.isEmpty()) {
            // 本地模拟数据
            loadLocalWeather(locationId, listener);
            return;
        }

        // 拼接API URL
        String baseUrl = SettingsManager.getString("realtime_weather_api",
                "https://api.qweather.com/v7/weather/now");
        // Location id and key are appended as given, with no encoding, to a base URL that settings
        // may override.
        String url = baseUrl + "?location=" + locationId + "&key=" + apiKey;

        // This method itself calls neither listener method; the listener gets its result only
        // through WeatherCallback.
        HttpClientHolder.getInstance().fetch(url, new WeatherCallback(listener));
    }

    // 从本地获取天气信息
    public static void loadLocalWeather(String locationId, WeatherResultListener listener) {
        WeatherInfo weatherInfo = new WeatherInfo();

        // Switching on a null locationId throws a NullPointerException. Three known ids get
        // distinct records, and every other id gets the default record; icon is never set and
        // stays null.
        switch (locationId) {
            case "101010100":
                weatherInfo.city = "北京市";
                weatherInfo.weather = "晴";
                weatherInfo.temperature = "32°";
                weatherInfo.airQuality = "100";
                weatherInfo.humidity = "45%";
                weatherInfo.windDirection = "南风";
                weatherInfo.windLevel = "3级";
                break;
            case "101120101":
                weatherInfo.city = "济南市";
                weatherInfo.weather = "多云";
                weatherInfo.temperature = "29°";
                weatherInfo.airQuality = "101";
                weatherInfo.humidity = "75%";
                weatherInfo.windDirection = "东北风";
                weatherInfo.windLevel = "2级";
                break;
            case "101280101":
                weatherInfo.city = "广州市";
                weatherInfo.weather = "雷阵雨";
                weatherInfo.temperature = "28°";
                weatherInfo.airQuality = "302";
                weatherInfo.humidity = "85%";
                weatherInfo.windDirection = "东南风";
                weatherInfo.windLevel = "4级";
                break;
            default:
                weatherInfo.city = "北京";
                weatherInfo.weather = "晴";
                weatherInfo.temperature = "25°";
                weatherInfo.airQuality = "100";
                weatherInfo.humidity = "60%";
                weatherInfo.windDirection = "微风";
                weatherInfo.windLevel = "1级";
                break;
        }

        // 使用生成的天气提示
        weatherInfo.tip = buildTip(weatherInfo.weather, weatherInfo.temperature.replace("°", ""));
        // Called synchronously on the caller's thread; this path never calls onError.
        listener.onSuccess(weatherInfo);
    }
}
