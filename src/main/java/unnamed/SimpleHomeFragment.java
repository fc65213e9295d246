/*
 * Home screen fragment that shows a clock and date, a weather panel with a three-day forecast,
 * function buttons and a list of poster cards. It is built in a fixed order: createBinding
 * inflates the layout, then initViews starts the main-thread ticker, wires the buttons, reads the
 * weather switch and asks WeatherHelper for data. A weather result goes through showWeatherInfo,
 * which turns the description into an icon code. That code picks the icon and a time-aware
 * background, and the method then calls loadForecast. loadForecast fills the three forecast days
 * from a settings cache that lasts one hour, from fixed values when no key is stored, or from an
 * HTTP request. pauseTicker, stopUpdates and release tear down the ticker and adapter in rising
 * degrees, and only release drops the handler and ticker for good.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ItemBridgeAdapter;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the poster cards, so item clicks from the list come back to
 * onItemClick and onItemLongClick.
 */
public class SimpleHomeFragment extends BaseFragment implements ItemActions.Listener {

    /**
     * Assigned in createBinding. Every view access in this class goes through it, and the static
     * UI-thread methods read it again when they run.
     */
    public HomeSimpleBinding binding;
    /**
     * Stays null when setupRecycler fails and is set to null again by release, so every later use
     * checks for null first.
     */
    public ItemAdapter adapter;
    /**
     * Bound to the main looper in initViews, so the ticker runs on the UI thread. release sets it
     * to null.
     */
    public Handler handler;
    /**
     * Posted by initViews and resumeTicker and removed by the pause and stop paths. release sets
     * it to null, which makes later resumeTicker calls skip the post.
     */
    public DriverTask ticker;
    public static final int DEFAULT_FLAG = 0;
    // Read by ClickHandler2 and NavClickListener before each call; they keep no state.
    public static int fragmentState;
    public static int STABLE;

    @Override
    public final FragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        binding = HomeSimpleBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final void initViews() {
        // 初始化Handler并启动定时任务
        handler = new Handler(Looper.getMainLooper());
        // The ticker gets this fragment and is posted at once. Any further runs depend on
        // DriverTask itself.
        ticker = new DriverTask(this);
        handler.post(ticker);

        // 设置功能按钮点击事件
        binding.btnCollect.setOnClickListener(new ButtonClickListener(this, 0));
        // Each listener class gets this fragment and a small index. The same class serves more
        // than one button, for example ButtonClickListener with 0 for collect, 1 for mine and 2
        // for the weather panel.
        binding.btnHistory.setOnClickListener(new FunctionClickListener(this, 0));
        binding.btnLive.setOnClickListener(new ShortcutClickListener(this, 0));
        binding.btnMine.setOnClickListener(new ButtonClickListener(this, 1));
        binding.btnRanking.setOnClickListener(new FunctionClickListener(this, 1));
        binding.btnSearch.setOnClickListener(new ShortcutClickListener(this, 1));
        
        // 设置天气容器点击事件
        binding.weatherContainer.setOnClickListener(new ButtonClickListener(this, 2));
        
        // 检查天气功能是否启用
        boolean weatherEnabled = true; // 默认开启天气功能
        // A missing key leaves the weather panel enabled, and so does a stored value of a type not
        // handled below, such as a Double.
        if (SettingsManager.contains("weather_enabled")) {
            Object value = SettingsManager.getValue("weather_enabled");
            if (value instanceof Boolean) {
                weatherEnabled = (Boolean) value;
            } else if (value instanceof String) {
                String strValue = (String) value;
                // A stored string counts as on only when it is "1" or "true" in any letter case,
                // so "yes" or "TRUE " with a trailing space switch the panel off.
                weatherEnabled = "1".equals(strValue) || "true".equalsIgnoreCase(strValue);
            } else if (value instanceof Integer) {
                // A numeric value counts as on only when it equals 1. Both Integer and Long are
                // handled because the settings store may return either boxed type.
                weatherEnabled = ((Integer) value) == 1;
            } else if (value instanceof Long) {
                weatherEnabled = ((Long) value) == 1;
            }
        }
        
        // 根据天气功能开关状态显示/隐藏天气区域
        if (weatherEnabled) {
            // The container and the icon are shown or hidden together, and a load request is made
            // only when the panel is visible.
            binding.weatherContainer.setVisibility(View.VISIBLE);
            binding.weatherIcon.setVisibility(View.VISIBLE);
            // 加载真实天气数据
            WeatherHelper.loadWeather(requireContext(), new ControllerListener(this));
        } else {
            // 如果天气功能未启用，隐藏天气相关UI
            binding.weatherContainer.setVisibility(View.GONE);
            binding.weatherIcon.setVisibility(View.GONE);
        }

        // 初始化RecyclerView
        setupRecycler();

        // 更新时间显示
        updateClock();
        
        // 设置进度布局状态
        binding.progressLayout.showState(2);
    }

    /**
     * Builds the short location label for the weather panel.
     */
    public final String cityName() {
        // The stored city name has a default and is passed through StringCodec.normalize. Null or blank
        // results show "未知".
        String cityName = StringCodec.normalize(SettingsManager.getString("WEATHER_CITY_NAME", "北京"));
        // A null or whitespace-only result shows the placeholder "未知" instead of an empty label.
        if (cityName == null || cityName.trim().isEmpty()) {
            return "未知";
        }

        cityName = cityName.trim();
        // Long names keep only their last six characters. For example, an eight-character name
        // "abcdefgh" becomes "cdefgh".
        if (cityName.length() > 6) {
            return cityName.substring(cityName.length() - 6);
        }

        return cityName.isEmpty() ? "未知" : cityName;
    }

    public final void setupRecycler() {
        // Any failure while building the adapter is logged and not thrown, so initViews still goes
        // on to the clock and progress state.
        try {
            // 创建适配器
            AdapterConfig config = new AdapterConfig();
            // A single presenter, the poster cards with this fragment as their callback, is used for every item in the list.
            config.addPresenter(new PosterPresenter(this), ItemActions.class);
            // The adapter receives the presenter mapping before it is wrapped in ItemBridgeAdapter
            // for the recycler.
            adapter = new ItemAdapter(config);
            
            // 设置适配器到RecyclerView
            binding.recycler.setAdapter(new ItemBridgeAdapter(adapter));
            
            // 设置简洁布局的间距
            binding.recycler.setVerticalSpacing(Dimens.dpToPx(16));
            
            android.util.Log.d("SimpleHomeFragment", "RecyclerView初始化成功");
        } catch (Exception e) {
            android.util.Log.e("SimpleHomeFragment", "RecyclerView初始化失败: " + e.getMessage());
            // Nulling the adapter marks setup as failed, and the cleanup methods check for that.
            adapter = null;
        }

    }

    @Override
    public final void resumeTicker() {
        // The superclass runs its resume handling before the ticker is posted again.
        super.resumeTicker();
        // Start the ticker updates
        if (ticker != null) {
            // Posting restarts the ticker right away. The guard skips this after release, because
            // release nulls the ticker. handler is checked only through ticker here, since release
            // nulls both together.
            handler.post(ticker);
        }
    }

    @Override
    public final void pauseTicker() {
        // The paused flag is set before the callbacks are removed, and the handler, ticker and
        // adapter are kept so resumeTicker can restart.
        paused = true;
        // Stop the ticker updates
        if (handler != null && ticker != null) {
            handler.removeCallbacks(ticker);
        }
    }

    @Override
    public final void stopUpdates() {
        // Unlike release, this keeps handler, ticker and adapter alive and only clears the list
        // items, so the fragment can be rebuilt and resumed.
        paused = true;

        // Stop any updates
        if (handler != null && ticker != null) {
            handler.removeCallbacks(ticker);
        }

        // 清理适配器资源
        if (adapter != null) {
            try {
                // A failure while clearing is logged and not thrown, so view teardown goes on.
                adapter.clearItems();
            } catch (Exception e) {
                android.util.Log.w("SimpleHomeFragment", "DestroyView时清理mAdapter异常: " + e.getMessage());
            }
        }
    }

    @Override
    public final void release() {
        // This is the final teardown. After it, resumeTicker will not post again because ticker is
        // null.
        paused = true;
        
        // 清理Handler和Runnable
        if (handler != null && ticker != null) {
            handler.removeCallbacks(ticker);
            // ticker is nulled only when both it and the handler were present. The handler is
            // dropped in every case.
            ticker = null;
        }
        handler = null;
        
        // 清理适配器
        if (adapter != null) {
            try {
                adapter.clearItems();
            } catch (Exception e) {
                android.util.Log.w("SimpleHomeFragment", "清理mAdapter时发生异常: " + e.getMessage());
            }
            // The reference is dropped even if clearItems threw, so the adapter is not used again.
            adapter = null;
        }
    }

    public final void updateClock() {
        // The time follows the device locale, while the date uses the China locale so the weekday
        // always shows in Chinese next to the 月 and 日 characters.
        java.text.SimpleDateFormat timeFormat = new java.text.SimpleDateFormat("HH:mm", Locale.getDefault());
        java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);
        // One Date instance feeds both labels, so time and date cannot disagree across a minute or
        // midnight boundary.
        Date now = new Date();
        binding.bigClock.setText(timeFormat.format(now));
        binding.dateText.setText(dateFormat.format(now));
    }
    
    @Override
    public final void onItemClick(QuickItem item) {
        // 视频项点击，打开视频详情
        if (getActivity() != null) {
            // Only id, name and picture are passed. Clicks that arrive while the fragment is
            // detached are ignored.
            VideoActivity.start(getActivity(), item.getId(), item.getName(), item.getPic());
        }
    }
    
    /**
     * Returning false reports the long press as not handled.
     */
    @Override
    public final boolean onItemLongClick(QuickItem item) {
        // 长按功能禁用
        return false;
    }
    
    // 在UI线程显示天气信息
    public static void showWeatherInfo(SimpleHomeFragment fragment, WeatherHelper.WeatherInfo weatherInfo) {
        // Nothing is queued when the fragment is detached or has no binding yet. The binding is
        // read again inside the runnable because the callback may come from a background thread.
        if (fragment.getActivity() != null && fragment.binding != null) {
            fragment.getActivity().runOnUiThread(() -> {
                try {
                    HomeSimpleBinding binding = fragment.binding;
                    binding.weatherTemp.setText(weatherInfo.temperature);
                    
                    String weatherDesc = weatherInfo.weather;
                    
                    // 根据天气描述设置不同的天气代码
                    String weatherCode = "100"; // 默认晴天代码
                    // The order of these checks matters. The specific rain words are tested before
                    // the bare "雨", and "多云" before "阴". For example, "中雨" gives "306", while
                    // "雨夹雪" contains "雨" and gives "300" before the snow test is reached. A
                    // description that matches none of them keeps "100".
                    if (weatherDesc.contains("小雨")) {
                        weatherCode = "305";
                    } else if (weatherDesc.contains("中雨")) {
                        weatherCode = "306";
                    } else if (weatherDesc.contains("大雨")) {
                        weatherCode = "307";
                    } else if (weatherDesc.contains("雨")) {
                        weatherCode = "300";
                    } else if (weatherDesc.contains("雪")) {
                        weatherCode = "400";
                    } else if (weatherDesc.contains("雾") || weatherDesc.contains("霾")) {
                        weatherCode = "501";
                    } else if (weatherDesc.contains("多云")) {
                        weatherCode = "101";
                    } else if (weatherDesc.contains("阴")) {
                        weatherCode = "104";
                    }
                    
                    // 设置天气图标和背景
                    binding.weatherIcon.setImageResource(NullChecks.weatherIcon(weatherCode));
                    // The same code drives the icon and the background. For example, "306" starts
                    // with "3", so getWeatherBackground picks a rainy background by day or a night
                    // rainy one after 18:00.
                    fragment.applyBackground(fragment.getWeatherBackground(weatherCode));
                    
                    // 设置位置信息和出行建议
                    binding.weatherLocation.setText(fragment.cityName());
                    // The label shows the advice sentence built from the same weather result, not
                    // the raw description.
                    binding.weatherToday.setText(fragment.describeWeather(weatherInfo));
                    
                    // 加载三日天气预报
                    loadForecast(fragment);
                } catch (Exception e) {
                    // Any failure in the update, including a null weather description, is only
                    // logged, and the forecast is not loaded in that case.
                    android.util.Log.e("SimpleHomeFragment", "更新天气信息失败: " + e.getMessage());
                }
            });
        }
    }

    /**
     * 描述天气、温度和适宜活动
     * @param weatherInfo 天气信息对象
     * @return 活动建议
     */
    public final String describeWeather(WeatherHelper.WeatherInfo weatherInfo) {
        // Builds a one-sentence advice string from the description and the temperature text. The
        // description picks the category and the temperature picks the band within it.
        String weather = weatherInfo.weather;
        String temperature = weatherInfo.temperature;
        
        try {
            // 归一化温度，去掉度数符号
            int tempValue = 25; // 默认温度
            
            // A null or empty temperature keeps the default of 25, which selects the middle bands
            // below.
            if (temperature != null && !temperature.isEmpty()) {
                // A range is averaged with integer division. For example, "17-22" gives (17 + 22)
                // / 2 = 19.
                if (temperature.contains("-")) {
                    // 处理温度范围情况，取中间值
                    String[] parts = temperature.split("-");
                    int minTemp = Integer.parseInt(parts[0].trim());
                    int maxTemp = Integer.parseInt(parts[1].trim());
                    tempValue = (minTemp + maxTemp) / 2;
                } else {
                    // 处理单一温度值
                    tempValue = Integer.parseInt(temperature.replace("°", "").trim());
                }
            }
            
            // 根据天气类型和温度描述适宜活动
            String activityAdvice;
            
            // The first matching category wins. For example, "晴转多云" takes the sunny branch, and
            // with a value of 19 it lands in the "> 15" band.
            if (weather.contains("晴")) {
                if (tempValue > 30) {
                    activityAdvice = "天气炎热，请做好防晒措施，建议减少户外活动时间，多补充水分";
                } else if (tempValue > 25) {
                    activityAdvice = "天气晴朗，温度适宜，是户外活动的好时机，紫外线较强，请注意防晒";
                } else if (tempValue > 15) {
                    activityAdvice = "天气晴朗，温度舒适，非常适合外出活动，心情也会格外舒畅";
                } else if (tempValue > 5) {
                    activityAdvice = "天气晴朗但温度较低，外出时请注意保暖，阳光明媚适合晒太阳";
                } else {
                    activityAdvice = "天气晴朗但寒冷，请务必做好保暖措施，可以在室内享受阳光";
                }
            } else if (weather.contains("多云")) {
                if (tempValue > 28) {
                    activityAdvice = "天气多云，温度较高，云层可以遮挡部分阳光，相对舒适一些";
                } else if (tempValue > 20) {
                    activityAdvice = "天气多云，温度适宜，是外出活动的好天气，不用担心强烈阳光";
                } else if (tempValue > 10) {
                    activityAdvice = "天气多云，温度舒适，适合各种户外活动，云朵装点天空很美丽";
                } else {
                    activityAdvice = "天气多云，温度偏低，外出请适当添加衣物，注意保暖";
                }
            } else if (weather.contains("阴")) {
                if (tempValue > 25) {
                    activityAdvice = "天气阴沉，温度较高，空气可能比较闷热，建议室内活动";
                } else if (tempValue > 15) {
                    activityAdvice = "天气阴沉，温度适宜，适合外出活动，建议携带外套以备不时之需";
                } else if (tempValue > 5) {
                    activityAdvice = "天气阴沉，温度偏低，容易让人感到压抑，建议做些室内运动调节心情";
                } else {
                    activityAdvice = "天气阴冷，请注意保暖，建议在温暖的室内活动，可以喝些热饮暖身";
                }
            } else if (weather.contains("雨")) {
                // Within rain the specific words are tested first, and only light rain also looks
                // at temperature. A bare "雨" falls to the general rain sentence.
                if (weather.contains("小雨")) {
                    if (tempValue > 20) {
                        activityAdvice = "小雨飘洒，温度适宜，空气清新湿润，适合在室内静享雨声";
                    } else {
                        activityAdvice = "小雨绵绵，温度偏低，外出请携带雨具并注意保暖，小心路滑";
                    }
                } else if (weather.contains("中雨")) {
                    activityAdvice = "中雨持续，外出请务必携带雨具，注意交通安全，建议减少不必要的外出";
                } else if (weather.contains("大雨") || weather.contains("暴雨")) {
                    activityAdvice = "雨势较大，建议尽量待在室内，如需外出请注意安全，避开积水路段";
                } else {
                    activityAdvice = "雨天路滑，外出请注意安全，携带雨具，温度适中但湿度较大";
                }
            } else if (weather.contains("雪")) {
                if (weather.contains("小雪")) {
                    activityAdvice = "小雪纷飞，银装素裹很美丽，但路面可能湿滑，外出请注意安全和保暖";
                } else if (weather.contains("中雪")) {
                    activityAdvice = "雪花飞舞，气温较低，外出请做好保暖措施，注意路面结冰，小心慢行";
                } else if (weather.contains("大雪")) {
                    activityAdvice = "大雪纷飞，建议减少外出，如需出行请注意交通安全，做好充分保暖准备";
                } else {
                    activityAdvice = "雪天寒冷，请注意保暖，路面湿滑请小心行走，可以欣赏雪景但要注意安全";
                }
            } else if (weather.contains("雾") || weather.contains("霾")) {
                activityAdvice = "能见度较低，外出请注意交通安全，建议减少户外活动，关好门窗";
            } else if (weather.contains("沙尘")) {
                activityAdvice = "沙尘天气，请尽量减少外出，如需外出请戴好口罩，关闭门窗";
            } else if (weather.contains("风")) {
                if (tempValue > 25) {
                    activityAdvice = "有风天气，温度较高，风可以带来一些凉爽，适合户外活动";
                } else if (tempValue > 15) {
                    activityAdvice = "微风徐来，温度适宜，是户外活动的好天气，空气流通舒适";
                } else {
                    activityAdvice = "风力较大，温度偏低，外出请注意保暖，小心高空坠物";
                }
            } else {
                // 默认建议
                activityAdvice = "当前" + weather + "，温度" + temperature + "，注意根据天气情况调整出行计划";
            }
            
            return activityAdvice;
        } catch (Exception e) {
            // 解析温度出错，使用基本建议
            return "当前" + weather + "，注意根据天气情况调整出行计划";
        }
    }

    // 根据天气代码和当前时间获取背景
    public final int getWeatherBackground(String weatherCode) {
        // Maps an icon code plus the current hour to one of the day or night background drawables.
        android.util.Log.d("SimpleHomeFragment", "获取天气背景，图标代码: " + weatherCode);
        
        // 获取当前时间，判断是白天还是夜间
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours 0 to 5 and 18 to 23 count as night. For example, 05:59 is night and 06:00 is day.
        boolean isNight = hour <= 5 || hour >= 18;
        if (isNight) {
            android.util.Log.d("SimpleHomeFragment", "当前时间为夜间: " + hour + "点");
        }
        
        // 根据图标代码判断是否为夜间
        if (weatherCode != null && weatherCode.length() > 0) {
            // 如果天气代码以n结尾，表示这是夜间图标
            if (weatherCode.endsWith("n")) {
                // A code suffix can force night even at midday, but a "d" suffix never forces day.
                isNight = true;
                android.util.Log.d("SimpleHomeFragment", "图标代码以'n'结尾，判断为夜间");
            } 
            // 检查是否包含night关键字
            if (weatherCode.contains("night")) {
                isNight = true;
                android.util.Log.d("SimpleHomeFragment", "图标代码包含'night'，判断为夜间");
            }
        }
        
        // 天气代码映射
        if (weatherCode != null && !weatherCode.isEmpty()) {
            // 移除末尾的d或n
            if (weatherCode.endsWith("n") || weatherCode.endsWith("d")) {
                // A one-letter day or night suffix is removed before matching, so "305n" becomes
                // "305", which matches the rain prefix below.
                weatherCode = weatherCode.substring(0, weatherCode.length() - 1);
            }
            
            // 常见天气代码映射
            if (weatherCode.equals("100") || weatherCode.equals("0")) { // 晴天
                // "100" and "0" are sunny, "101" and "102" cloudy, and "103" and "104" overcast.
                // Any code starting with "3" is rain and any starting with "4" is snow.
                if (isNight) {
                    android.util.Log.d("SimpleHomeFragment", "夜间晴天背景");
                    return R.drawable.weather_bg_night_sunny;
                }
                android.util.Log.d("SimpleHomeFragment", "白天晴天背景");
                return R.drawable.weather_bg_day_sunny;
            } else if (weatherCode.equals("101") || weatherCode.equals("102")) { // 多云、少云
                if (isNight) {
                    android.util.Log.d("SimpleHomeFragment", "夜间多云背景");
                    return R.drawable.weather_bg_night_cloudy;
                }
                android.util.Log.d("SimpleHomeFragment", "白天多云背景");
                return R.drawable.weather_bg_day_cloudy;
            } else if (weatherCode.equals("103") || weatherCode.equals("104")) { // 晴间多云、阴天
                if (isNight) {
                    android.util.Log.d("SimpleHomeFragment", "夜间阴天背景");
                    return R.drawable.weather_bg_night_overcast;
                }
                android.util.Log.d("SimpleHomeFragment", "白天阴天背景");
                return R.drawable.weather_bg_day_overcast;
            } else if (weatherCode.startsWith("3")) { // 雨
                if (isNight) {
                    android.util.Log.d("SimpleHomeFragment", "夜间雨天背景");
                    return R.drawable.weather_bg_night_rainy;
                }
                android.util.Log.d("SimpleHomeFragment", "白天雨天背景");
                return R.drawable.weather_bg_day_rainy;
            } else if (weatherCode.startsWith("4")) { // 雪
                if (isNight) {
                    android.util.Log.d("SimpleHomeFragment", "夜间雪天背景");
                    return R.drawable.weather_bg_night_snowy;
                }
                android.util.Log.d("SimpleHomeFragment", "白天雪天背景");
                return R.drawable.weather_bg_day_snowy;
            }
            
            // 其他天气代码使用多云背景
            if (isNight) {
                // Codes that match no group, such as "501" from fog or haze, get the cloudy
                // background.
                android.util.Log.d("SimpleHomeFragment", "夜间默认背景");
                return R.drawable.weather_bg_night_cloudy;
            }
            android.util.Log.d("SimpleHomeFragment", "白天默认背景");
            return R.drawable.weather_bg_day_cloudy;
        }
        
        // 没有图标代码时，根据时间返回默认背景
        if (isNight) {
            // Only a null or empty code reaches here, and it gets the sunny background for the
            // current time of day.
            android.util.Log.d("SimpleHomeFragment", "夜间默认背景（无图标代码）");
            return R.drawable.weather_bg_night_sunny;
        } else {
            android.util.Log.d("SimpleHomeFragment", "白天默认背景（无图标代码）");
            return R.drawable.weather_bg_day_sunny;
        }
    }
    
    // 应用背景并设置焦点监听器
    public final void applyBackground(int backgroundResId) {
        // 确保binding已经初始化
        if (binding == null || binding.weatherContainer == null) {
            // Callers may run this before the view exists or after it is gone, so it returns
            // quietly in that case.
            return;
        }
        
        // The background drawable and the focus overlay are both handed to
        // FocusBackgroundListener. The LayerDrawable stacks the overlay on top of the background,
        // and the plain background is set as the starting state.
        try {
            // 获取背景图片
            Drawable backgroundDrawable = getResources().getDrawable(backgroundResId, getActivity().getTheme());
            // 获取焦点变化时的背景
            Drawable focusedDrawable = getResources().getDrawable(R.drawable.shape_item_focused, getActivity().getTheme());
            
            // 创建背景集合用于焦点状态
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, focusedDrawable});
            
            // 设置焦点变化监听器
            binding.weatherContainer.setOnFocusChangeListener(new FocusBackgroundListener(this, layerDrawable, backgroundDrawable));
            
            // 设置初始背景
            binding.weatherContainer.setBackground(backgroundDrawable);
        } catch (Exception e) {
            // Any failure, such as a detached activity or a missing drawable, falls back to
            // setting the background resource alone, with no focus listener installed.
            android.util.Log.e("SimpleHomeFragment", "设置天气背景失败: " + e.getMessage());
            
            // 如果设置复杂背景失败，直接设置简单背景
            binding.weatherContainer.setBackgroundResource(backgroundResId);
        }
    }

    /**
     * Fills the three forecast slots and tries each source in turn: a valid cache first, then
     * fixed values when no key is stored, then an HTTP request.
     */
    public static void loadForecast(SimpleHomeFragment fragment) {
        // 首先检查是否有有效的缓存数据
        String cityCode = SettingsManager.getString("weather_city_id", "101010100");
        // A missing timestamp reads as 0, so the age check below fails and the cache counts as
        // expired.
        long cacheTime = SettingsManager.getLong("forecast_cache_time", 0L);
        String cacheCityCode = SettingsManager.getString("forecast_cache_city_id", "");

        // 缓存有效期60分钟，且城市代码一致
        boolean useCache = (System.currentTimeMillis() - cacheTime < 3600000) &&
                           (cityCode.equals(cacheCityCode));

        // The cache is used only when it is less than 3,600,000 ms (one hour) old and was saved
        // for the same city id. Otherwise, or if reading it fails, a new load is made.
        boolean shouldFetchNew = true;
        if (useCache) {
            // 从缓存获取预报数据
            String cachedForecast = SettingsManager.getString("forecast_cache_data", "");
            // An empty cache string, or a JSON code other than 200, leaves shouldFetchNew true, so
            // the method falls through to a fresh load.
            if (!cachedForecast.isEmpty()) {
                try {
                    JSONObject obj = new JSONObject(cachedForecast);
                    if (obj.optInt("code", -1) == 200) {
                        // 从缓存中解析预报数据
                        JSONArray daily = obj.getJSONArray("daily");
                        // At most three days are read. If fewer are cached, the short array makes
                        // showForecast use the fixed preview values.
                        int len = Math.min(3, daily.length());
                        ForecastData.WeatherItem[] forecast = new ForecastData.WeatherItem[len];

                        for (int i = 0; i < len; i++) {
                            JSONObject day = daily.getJSONObject(i);
                            ForecastData.WeatherItem item = new ForecastData.WeatherItem();

                            // 和风天气API字段映射
                            String dateFull = day.optString("fxDate", "");
                            // A date of ten or more characters keeps everything from index 5, so a
                            // "YYYY-MM-DD" value becomes "MM-DD". Shorter values are shown
                            // unchanged.
                            item.date = (dateFull.length() >= 10) ? dateFull.substring(5) : dateFull;  // MM-DD
                            day.optString("textDay", "晴");
                            // Missing fields fall back to fixed defaults, so a partial day entry
                            // still produces a complete item.
                            item.high = day.optString("tempMax", "25");  // 最高温度
                            item.low = day.optString("tempMin", "18");   // 最低温度
                            item.icon = day.optString("iconDay", "100"); // 白天天气图标代码

                            forecast[i] = item;
                        }

                        // 使用缓存的预报数据更新UI
                        showForecast(fragment, forecast);
                        // The flag is cleared only after the cached days have been handed to
                        // showForecast. An exception in the loop sets it back to true.
                        shouldFetchNew = false;
                    }
                } catch (Exception e) {
                    shouldFetchNew = true;
                }
            }
        }

        if (shouldFetchNew) {
            // 需要重新加载时，确认已关联Context并准备回调
            fragment.requireContext();
            final WeatherCallback2 callback = new WeatherCallback2(fragment);

            // 加载新的预报数据
            String apiKey = SettingsManager.getString("county_key", "");
            // With no stored key, the callback is invoked directly on the current thread and no
            // network request is made.
            if (apiKey.isEmpty()) {
                // 创建模拟数据
                ForecastData.WeatherItem[] forecast = new ForecastData.WeatherItem[3];
                java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("MM-dd", java.util.Locale.getDefault());
                java.util.Calendar calendar = java.util.Calendar.getInstance();

                for (int i = 0; i < 3; i++) {
                    // The calendar moves forward before each format, so the three items are dated
                    // tomorrow, the day after and the third day.
                    calendar.add(java.util.Calendar.DAY_OF_MONTH, 1);
                    ForecastData.WeatherItem item = new ForecastData.WeatherItem();
                    item.date = dateFormat.format(calendar.getTime());

                    // 设置不同的模拟数据
                    switch (i) {
                        case 0:
                            item.high = "26";
                            item.low = "18";
                            item.icon = "101";
                            break;
                        case 1:
                            item.high = "23";
                            item.low = "16";
                            item.icon = "305";
                            break;
                        case 2:
                            item.high = "28";
                            item.low = "20";
                            item.icon = "100";
                            break;
                    }

                    forecast[i] = item;
                }

                // 使用模拟数据调用回调
                callback.onForecastLoaded(forecast);
            } else {
                // 构建预报API URL
                String forecastApi = SettingsManager.getString("forecast_weather_api", "https://api.qweather.com/v7/weather/7d");
                // The city id and key are appended as query parameters to the configured endpoint,
                // and no URL encoding is applied.
                String url = forecastApi + "?location=" + cityCode + "&key=" + apiKey;

                // 使用QweatherCallback处理响应
                QweatherCallback qCallback = new QweatherCallback(callback, cityCode);
                // The request runs through the shared client. QweatherCallback gets the outer
                // callback and the city id to handle the response.
                HttpClientHolder2.instance().get(url, qCallback);
            }
        }
    }

    // 显示默认的三日预报
    public final void updateForecastPreview() {
        // Writes fixed dates, temperatures and icons to the three forecast slots. showForecast
        // uses it whenever it has fewer than three items.
        try {
            // 确保binding已初始化
            if (binding == null) {
                return;
            }
            
            // 更新日期显示
            java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("MM-dd", java.util.Locale.getDefault());
            // Dates are counted forward from today one day at a time, so the slots read tomorrow
            // and the two days after it.
            java.util.Calendar tomorrow = java.util.Calendar.getInstance();
            tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
            // Every slot view is null-checked, so layouts that leave out some forecast views still
            // work.
            if (binding.day1Date != null) binding.day1Date.setText(dateFormat.format(tomorrow.getTime()));
            tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
            if (binding.day2Date != null) binding.day2Date.setText(dateFormat.format(tomorrow.getTime()));
            tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
            if (binding.day3Date != null) binding.day3Date.setText(dateFormat.format(tomorrow.getTime()));

            // 更新温度显示（模拟数据）
            if (binding.day1Temp != null) binding.day1Temp.setText("18°-24°");
            if (binding.day2Temp != null) binding.day2Temp.setText("16°-22°");
            if (binding.day3Temp != null) binding.day3Temp.setText("20°-26°");

            // 更新天气图标（模拟数据）
            if (binding.day1Icon != null) binding.day1Icon.setImageResource(NullChecks.weatherIcon("101"));
            if (binding.day2Icon != null) binding.day2Icon.setImageResource(NullChecks.weatherIcon("305"));
            if (binding.day3Icon != null) binding.day3Icon.setImageResource(NullChecks.weatherIcon("100"));
        } catch (Exception e) {
            android.util.Log.e("SimpleHomeFragment", "更新预报显示失败: " + e.getMessage());
        }
    }

    // 在UI线程显示预报数据
    public static void showForecast(SimpleHomeFragment fragment, final ForecastData.WeatherItem[] weatherItems) {
        // Like showWeatherInfo, this skips detached fragments and runs the UI work on the main
        // thread. A result arriving from a callback thread therefore never touches views directly.
        if (fragment.getActivity() != null && fragment.binding != null) {
            fragment.getActivity().runOnUiThread(() -> {
                try {
                    HomeSimpleBinding binding = fragment.binding;
                    // Exactly the first three items are used and any extra ones are ignored. A
                    // null or shorter array shows the fixed preview instead.
                    if (weatherItems != null && weatherItems.length >= 3) {
                        // 直接更新三日预报的UI元素
                        if (binding.day1Date != null) binding.day1Date.setText(weatherItems[0].date);
                        // Each slot shows the low before the high, so low "18" and high "26"
                        // display as "18°-26°".
                        if (binding.day1Temp != null) binding.day1Temp.setText(weatherItems[0].low + "°-" + weatherItems[0].high + "°");
                        if (binding.day1Icon != null) binding.day1Icon.setImageResource(NullChecks.weatherIcon(weatherItems[0].icon));
                        
                        if (binding.day2Date != null) binding.day2Date.setText(weatherItems[1].date);
                        if (binding.day2Temp != null) binding.day2Temp.setText(weatherItems[1].low + "°-" + weatherItems[1].high + "°");
                        if (binding.day2Icon != null) binding.day2Icon.setImageResource(NullChecks.weatherIcon(weatherItems[1].icon));
                        
                        if (binding.day3Date != null) binding.day3Date.setText(weatherItems[2].date);
                        if (binding.day3Temp != null) binding.day3Temp.setText(weatherItems[2].low + "°-" + weatherItems[2].high + "°");
                        if (binding.day3Icon != null) binding.day3Icon.setImageResource(NullChecks.weatherIcon(weatherItems[2].icon));
                    } else {
                        // 如果没有预报数据，显示默认数据
                        fragment.updateForecastPreview();
                    }
                } catch (Exception e) {
                    // Any failure while filling the slots, for example a null item in the array,
                    // is logged and the slots are left as they were.
                    android.util.Log.e("SimpleHomeFragment", "更新预报显示失败: " + e.getMessage());
                }
            });
        }
    }
}
