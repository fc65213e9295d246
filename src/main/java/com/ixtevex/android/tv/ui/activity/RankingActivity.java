/*
 * Shows three ranking lists (daily, weekly and total) and fills each one from a remote JSON reply.
 * initView finds the three RecyclerViews and gives each a PrivateHolder adapter and a one-column
 * grid. loadRankings then starts one loadRanking call per list through showDialog. loadRanking
 * builds the URL from a stored base address, sends the request, and turns the reply into
 * RankingItem objects. Parsed items and every error path reach the screen through runOnUiThread,
 * and openVideo passes one chosen item to VideoActivity. The static wrappers run their cast and
 * call only when a gate check passes, and most labels and URL parts come from the shared short
 * table.
 */
package com.ixtevex.android.tv.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.BuildFlags;
import com.ixtevex.android.tv.ModeGate;
import com.ixtevex.android.tv.ActivityCallHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityDispatcher;
import unnamed.RankingHandler;
import unnamed.DispatchRunnable;
import unnamed.HostActivity;
import unnamed.AppPrefs;
import unnamed.BaseRequest;
import unnamed.AppConstants;
import unnamed.CallResult;
import unnamed.ExceptionCallback;
import unnamed.ViewBinding;
import unnamed.SwitchRunnable;
import unnamed.UrlRequest;
import unnamed.DispatchRunnable3;
import unnamed.TaskRunner;
import unnamed.BaseActivity;
import unnamed.RankingErrorToast;
import unnamed.PrivateHolder;
import unnamed.RankingItem;

public class RankingActivity extends BaseActivity {

    public RankingActivity() {
        if (ActivityDispatcher.level() >= 0) {
            float parseFloat = Float.parseFloat(ActivityDispatcher.decodeText("bPVE1m"));
            System.out.println(parseFloat);
        }
    }

    /**
     * Returns ModeGate.toInt(o) only when stateB() is negative, and 0 otherwise. With 0 the XOR in
     * initView leaves the constant unchanged: 0x7f11bb0f ^ 0 stays 0x7f11bb0f.
     */
    public static int toId(Object o) {
        return ActivityBridge.stateB() < 0 ? ModeGate.toInt(o) : 0;
    }

    /**
     * Looks up the id on the HostActivity only when level() is zero or below. Otherwise it returns
     * null, and initView then stores a null list.
     */
    public static View findView(Object decodecontext, int id) {
        return ActivityDispatcher.level() <= 0 ? ((HostActivity) decodecontext).findViewById(id) : null;
    }

    /**
     * The layout manager is attached only when stateB() is zero or below. A RecyclerView without a
     * layout manager shows no items, so a failed gate leaves that list blank.
     */
    public static void setLayout(Object recyclerview, Object layoutmanager) {
        if (ActivityBridge.stateB() <= 0) {
            ((RecyclerView) recyclerview).setLayoutManager((RecyclerView.LayoutManager) layoutmanager);
        }
        if (ActivityDispatcher.level() >= 0) {
            double parseDouble = Double.parseDouble(ActivityCallHelper.decodeDouble("bUDqLxZ"));
            System.out.println(parseDouble);
        }
    }

    /**
     * The adapter is attached under the same stateB() gate as setLayout, and a list needs both
     * calls to show anything.
     */
    public static void setAdapter(Object recyclerview, Object adapter) {
        if (ActivityBridge.stateB() <= 0) {
            ((RecyclerView) recyclerview).setAdapter((RecyclerView.Adapter) adapter);
        }
        if (ActivityCallHelper.guardC() >= 0) {
            Long l = Long.decode(ActivityCallHelper.decodeDouble("rU8bY25hseQTEysWtnFtuic"));
            System.out.println(l);
        }
    }

    /**
     * Reads a stored value through AppPrefs.readValue with string1 as its second argument, or
     * yields null when the gate fails.
     */
    public static Object readPref(Object string, Object string1) {
        return ActivityBridge.stateB() <= 0 ? AppPrefs.readValue((String) string, string1) : null;
    }

    /**
     * Hands the request to its enqueue with the callback when modeLevel() is zero or above.
     * Results come back only through the callback's onSuccess or onFailure.
     */
    public static void execute(Object httprequestbuilder, Object callback) {
        if (ModeGate.modeLevel() >= 0) {
            ((BaseRequest) httprequestbuilder).enqueue((ExceptionCallback) callback);
        }
        if (ActivityCallHelper.guardC() >= 0) {
            long parseLong = Long.parseLong(ActivityBridge.decodeText("smmWi2wMehwqytLHkSVoh"));
            System.out.println(parseLong);
        }
    }

    /**
     * Each of these four accessors reads one RankingItem field, but each has its own gate and
     * returns null when it fails. As a result, openVideo can put null extras.
     */
    public static String nameOf(Object rankingitem) {
        return ActivityBridge.stateB() < 0 ? ((RankingItem) rankingitem).vodName : null;
    }

    public static String vodIdOf(Object rankingitem) {
        return ActivityDispatcher.level() < 0 ? ((RankingItem) rankingitem).vodId : null;
    }

    public static String picOf(Object rankingitem) {
        return BuildFlags.flagLevel() <= 0 ? ((RankingItem) rankingitem).vodPic : null;
    }

    public static String siteKeyOf(Object rankingitem) {
        return ModeGate.modeLevel() > 0 ? ((RankingItem) rankingitem).siteKey : null;
    }

    /**
     * Starts loadRanking on the activity obj for the endpoint obj2 and holder obj3 when stateB()
     * is zero or below. loadRankings calls this once per list.
     */
    public static void showDialog(Object obj, Object obj2, Object obj3) {
        if (ActivityBridge.stateB() <= 0) {
            ((RankingActivity) obj).loadRanking((String) obj2, (PrivateHolder) obj3);
        }
        if (BuildFlags.flagLevel() >= 0) {
            Long l = Long.valueOf(ModeGate.decodeText("WfL5h0nTljsOyyRbSXHO3"));
            System.out.println(l);
        }
    }

    // 编码后的字符串表
    private static final short[] encodedData = new short[]{23924, -29757, 24983, -30135, 27545, 1287, 1282, 1290, 1295,
            1306, 497, 483, 483, 493, 490, 511, 1716, 1711, 1716, 1697, 1708, 266, 271, 262, 308, 286, 281, 263, 3026,
            3166, 3151, 3158, 3088, 3149, 3166, 3153, 3156, 3158, 3153, 3160, 1756, 1684, 1686, 1671, 1697, 1682, 1693,
            1688, 1690, 1693, 1684, 1727, 1690, 1664, 1671, 1740, 1671, 1674, 1667, 1686, 1742, 1397, 1343, 1338, 1342,
            1338, 1319, 1390, 1382, 1379, 2937, 2935, 2923, 1410, 1423, 2358, 2361, 2357, 2365, 1880, 1857, 1867,
            28039, 25778, 27188, 22375, 22294, 31264, -31871, 26786, 1385, 1370, 1365, 1360, 1362, 1365, 1372, 1402,
            1368, 1359, 1362, 1357, 1362, 1359, 1346, 1837, 1836, 1808, 1831, 1841, 1847, 1839, 1831, 1890, 1903,
            1890, 21877, 25330, 25808, -28914, 28382, 25138, 25644};

    /**
     * Returns the table only when stateB() is negative. Otherwise every decode call in this class
     * receives null instead of the table.
     */
    public static short[] getEncoded() {
        return ActivityBridge.stateB() < 0 ? encodedData : null;
    }

    public static final int offset = 0;

    @Override
    public final ViewBinding getBinding() {
        // getRoot inflates a fresh activity_ranking tree on every call, with no parent view.
        return new ViewBinding() {
            @Override
            public final View getRoot() {
                return RankingActivity.this.getLayoutInflater().inflate(R.layout.activity_ranking, null);
            }
        };
    }

    /**
     * These fields are set in initView and stay null when findView's gate fails.
     */
    public RecyclerView dailyList;
    public RecyclerView weeklyList;
    public RecyclerView totalList;
    /**
     * Each holder is created only when its helper view lookup returns non-null, so any of them can
     * remain null.
     */
    public PrivateHolder dailyAdapter, weeklyAdapter, totalAdapter;

    @Override
    public final void initView() {
        // The title text is decoded from the start of the shared table.
        ActivityCallHelper.setTitle(this,
                BuildFlags.decodeShorts(getEncoded(), 0, BuildFlags.FLAG_A ^ 0xfffffdd7, 517));
        // 视图 id 由异或运算得出
        dailyList = (RecyclerView) findView(this, 0x7f11bb0f ^ toId(ActivityCallHelper.dailyId()));
        // Two masks are XORed in here. When both toId calls return 0, the id is just the constant
        // 0x7f0b0442.
        weeklyList = (RecyclerView) findView(this,
                0x7f0b0442 ^ toId(ActivityBridge.weeklyId()) ^ toId(ActivityDispatcher.weeklyIdMask()));
        totalList = (RecyclerView) findView(this,
                0x7f0b00c6 ^ toId(ActivityCallHelper.totalId()) ^ toId(ActivityDispatcher.totalIdMask()));
        // Each list gets its adapter first and then a GridLayoutManager with span count 1, which
        // makes it a single column.
        if (ActivityCallHelper.dailyView(this) != null) {
            PrivateHolder holder = dailyAdapter = new PrivateHolder(this);
            setAdapter(ActivityCallHelper.dailyView(this), holder);
            setLayout(ActivityCallHelper.dailyView(this), new GridLayoutManager(this, 1));
        }
        if (ActivityDispatcher.weeklyView(this) != null) {
            PrivateHolder holder = weeklyAdapter = new PrivateHolder(this);
            setAdapter(ActivityDispatcher.weeklyView(this), holder);
            setLayout(ActivityDispatcher.weeklyView(this), new GridLayoutManager(this, 1));
        }
        if (BuildFlags.totalView(this) != null) {
            PrivateHolder holder = totalAdapter = new PrivateHolder(this);
            setAdapter(BuildFlags.totalView(this), holder);
            setLayout(BuildFlags.totalView(this), new GridLayoutManager(this, 1));
        }
        // init runs only after all lists are wired, and onResume runs it again.
        ActivityDispatcher.init(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logs an event made of two table strings on every resume, then repeats init.
        ActivityBridge.logEvent(
                ActivityCallHelper.decodeString(getEncoded(), 90, ActivityDispatcher.LENGTH_MASK ^ 0xb3, 1339),
                BuildFlags.decodeShorts(getEncoded(), 105, ActivityDispatcher.LENGTH_MASK ^ 0xae, 1858));
        ActivityDispatcher.init(this);
    }


    /**
     * One request starts per list, and each carries its own holder so the reply fills the matching
     * adapter. The holders come from helper accessors rather than directly from the fields.
     */
    public final void loadRankings() {
        PrivateHolder dailyAdapter = ActivityCallHelper.dailyHolder(this);
        showDialog(this, ActivityDispatcher.decodeChars(getEncoded(), 5, ModeGate.LENGTH_MASK ^ 0x2c9, 1379),
                dailyAdapter);

        PrivateHolder weeklyAdapter = ActivityCallHelper.weeklyHolder(this);
        showDialog(this, ActivityBridge.decodeBytes(getEncoded(), 10, ModeGate.LENGTH_MASK ^ 0x2ca, 390),
                weeklyAdapter);

        PrivateHolder totalAdapter = BuildFlags.totalHolder(this);
        showDialog(this, ActivityDispatcher.decodeChars(getEncoded(), 16, ActivityCallHelper.FLAG_C ^ 0xfffffe74, 1728),
                totalAdapter);
    }
    /**
     * Fetches one ranking list. When the stored base address is empty it returns before any
     * request, so no error is shown in that case.
     */
    public final void loadRanking(final String endpoint, PrivateHolder adapter) {
        String apiUrl = (String) readPref(
                ActivityCallHelper.decodeString(getEncoded(), 21, ActivityDispatcher.LENGTH_MASK ^ 0xbb, 363),
                ActivityCallHelper.prefKey());
        if (ActivityBridge.isEmpty(apiUrl)) return;

        // 构建API URL
        StringBuilder urlBuilder = new StringBuilder();
        // The URL is the base address, then three fixed parts from the table, then the endpoint
        // name, then one more fixed part.
        ActivityCallHelper.append(urlBuilder, apiUrl);
        ActivityCallHelper.append(urlBuilder, ActivityDispatcher.decodeChars(getEncoded(), 28, 1, 3069));
        ActivityCallHelper.append(urlBuilder,
                BuildFlags.decodeShorts(getEncoded(), 29, BuildFlags.FLAG_A ^ 0xfffffdd9, 3135));
        ActivityCallHelper.append(urlBuilder,
                BuildFlags.decodeShorts(getEncoded(), 40, ActivityCallHelper.FLAG_C ^ 0xfffffe64, 1779));
        ActivityCallHelper.append(urlBuilder, endpoint);
        ActivityCallHelper.append(urlBuilder,
                BuildFlags.decodeShorts(getEncoded(), 61, BuildFlags.FLAG_A ^ 0xfffffddb, 1363));

        final String url = BuildFlags.builderString(urlBuilder);

        // Every outcome below is posted with runOnUiThread rather than changing views directly.
        execute(new UrlRequest<>(url), new RankingActivity$Callback(this) {

            @Override

            public final void onSuccess(CallResult<String> success) {

                String result = success.value;

                try {

                    JSONObject jsonObject = new JSONObject(result);



                    // 校验 API 状态

                    if (jsonObject.optInt("status", 0) != 1) {

                        // A missing status counts as 0. Such a reply takes this branch and stops
                        // before the data field is touched.
                        runOnUiThread(new DispatchRunnable3(this, 26));

                        return;

                    }



                    // 解密 data 字段

                    try {

                        // All four fields are required, because getString and getLong throw if one
                        // is missing. The catch below then shows error toast 0 instead of the
                        // outer parse error.
                        String dataStr = jsonObject.getString("data");

                        String versionStr = jsonObject.getString("version");

                        String buildStr = jsonObject.getString("build");

                        long token = jsonObject.getLong("token");

                        String json = AppConstants.buildSignedData(dataStr, versionStr, buildStr, token);

                        // The decoded text replaces the original data string with a JSONObject,
                        // which getJSONObject("data") below depends on.
                        jsonObject.put("data", new JSONObject(json));

                    } catch (Exception e) {

                        e.printStackTrace();

                        runOnUiThread(new RankingErrorToast(this, 0));

                        return;

                    }



                    // code is checked separately from status. getInt throws if code is absent, and
                    // that lands in the outer catch.
                    if (jsonObject.getInt("code") == 1) {

                        JSONObject dataObj = jsonObject.getJSONObject("data");

                        JSONArray listArray = dataObj.getJSONArray("list");



                        final List<RankingItem> items = new ArrayList<>();



                        for (int i = 0; i < listArray.length(); i++) {

                            JSONObject itemObj = listArray.getJSONObject(i);

                            RankingItem item = new RankingItem();



                            // Rank falls back to the position plus one: the third element (i = 2)
                            // without a ranking field gets rank 3.
                            item.rank = itemObj.optInt("ranking", i + 1);

                            // vod_id and vod_name are required. A single missing name throws, and
                            // the outer catch drops the whole list, not just that item.
                            item.vodId = itemObj.getString("vod_id");

                            item.vodName = itemObj.getString("vod_name");

                            // The optional text fields default to an empty string, never null.
                            item.vodPic = itemObj.optString("vod_pic", "");

                            item.vodContent = itemObj.optString("vod_content", "");

                            item.vodRemarks = itemObj.optString("vod_remarks", "");



                            // 根据不同榜单设置播放次数

                            switch (endpoint) {

                                case "daily":

                                    item.playCount = itemObj.optInt("daily_play_count", 0);

                                    break;

                                case "weekly":

                                    item.playCount = itemObj.optInt("weekly_play_count", 0);

                                    break;

                                case "total":

                                    item.playCount = itemObj.optInt("total_play_count", 0);

                                    break;

                                // Any endpoint other than these three names gets playCount 0.
                                default:

                                    item.playCount = 0;

                                    break;

                            }



                            // A missing site_key becomes an empty string, and openVideo passes it
                            // on as an extra.
                            item.siteKey = itemObj.optString("site_key", "");



                            items.add(item);

                        }



                        // The full list and the endpoint go to the holder in one UI-thread task.
                        // An empty list array still posts an empty items list.
                        runOnUiThread(new TaskRunner(adapter, items, endpoint, 3));

                    } else {

                        // A code other than 1 shows the server's msg, or the built-in failure text
                        // when msg is absent.
                        String msg = jsonObject.optString("msg", "获取排行榜失败");

                        runOnUiThread(new DispatchRunnable(this, msg, 20));

                    }

                } catch (JSONException e) {

                    // Parse errors outside the decoding step log the endpoint and post toast 1,
                    // which differs from toast 0 used for decoding failures.
                    Log.e("RankingActivity", endpoint + " 排行榜数据解析失败: " + e.getMessage());

                    runOnUiThread(new RankingErrorToast(this, 1));

                }

            }



            @Override

            public final void onFailure(CallResult<String> failure) {

                // For request-level failures the message is taken from failure.error, and the
                // screen update is handed to SwitchRunnable.
                Log.e("RankingActivity", endpoint + " 排行榜数据获取失败: " + failure.error.getMessage());

                runOnUiThread(new SwitchRunnable(this, 23));

            }

        });

    }


    /**
     * Opens VideoActivity for one item, passing its site key, vod id, name and picture as four
     * extras.
     */
    public final void openVideo(RankingItem item) {
        try {
            Intent videoIntent;
            videoIntent = new Intent(this, VideoActivity.class);

            ActivityDispatcher.putExtra(videoIntent,
                    ActivityCallHelper.decodeString(getEncoded(), 70, BuildFlags.FLAG_A ^ 0xfffffdd1, 2834),
                    siteKeyOf(item));
            ActivityDispatcher.putExtra(videoIntent,
                    ActivityDispatcher.decodeChars(getEncoded(), 73, ActivityBridge.LENGTH_MASK ^ 0xfffffe01, 1515),
                    vodIdOf(item));
            ActivityDispatcher.putExtra(videoIntent,
                    ActivityBridge.decodeBytes(getEncoded(), 75, ModeGate.LENGTH_MASK ^ 0x2c8, 2392),
                    nameOf(item));
            ActivityDispatcher.putExtra(videoIntent,
                    BuildFlags.decodeShorts(getEncoded(), 79, BuildFlags.FLAG_A ^ 0xfffffdd1, 1832),
                    picOf(item));

            // Any exception while building or launching the intent is logged, and an error message
            // built from the table is shown. No navigation happens in that case.
            ActivityBridge.launch(this, videoIntent);

        } catch (Exception e) {
            ActivityBridge.logError(e);
            BuildFlags.showError(ActivityDispatcher.buildMessage(this,
                    ActivityBridge.decodeBytes(getEncoded(), 82, ActivityCallHelper.FLAG_C ^ 0xfffffe79, 2151), 0));
        }
    }

}
