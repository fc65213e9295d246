/*
 * Loads danmaku comments from a local file, an HTTP source or a literal string, and parses them
 * into a DanmakuXml kept in danmaku. HTTP responses may be XML, a JSON envelope listing api_urls
 * that mergeApiUrls fetches in parallel, or JSON with a danmuku array that parseJsonDanmaku turns
 * into XML-style items. Loading failures are caught and replaced by an empty document, and parse
 * failures by an empty DanmakuXml.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public final class PlayerState extends player {
    public float horizontalScale;
    public int index;
    public BaseDanmaku currentItem;
    public float verticalScale;
    public final DanmakuXml danmaku;


    public PlayerState(String danmuUrl) {
        // An argument starting with neither "file" nor "http" is kept as it is and parsed directly
        // as danmaku content.
        String xml = danmuUrl;
        try {
            // 处理本地文件
            if (danmuUrl.startsWith("file")) {
                xml = FileUtils.readString(danmuUrl);
            }
            // 处理网络请求，支持JSON路由和新版XML格式
            else if (danmuUrl.startsWith("http")) {
                String downloaded = HttpClientFactory.fetchString(danmuUrl);

                // A null or blank download becomes the empty document.
                if (downloaded != null && !downloaded.trim().isEmpty()) {
                    String trimmed = downloaded.trim();

                    // 检测JSON格式，处理api_urls
                    if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                        try {
                            // A body starting with "[" fails as a JSONObject, so the catch below
                            // turns it into the empty document.
                            JSONObject json = new JSONObject(trimmed);

                            // Only code 1 with api_urls inside data triggers the fan-out. Other
                            // JSON is kept raw for the danmuku check further down, and a data
                            // value that is not an object throws into the catch.
                            if (json.has("code") && json.has("data")) {
                                int code = json.getInt("code");
                                JSONObject data = json.getJSONObject("data");

                                if (code == 1 && data.has("api_urls")) {
                                    // 并发请求多个api_urls，取最先返回的结果
                                    JSONArray apiUrls = data.getJSONArray("api_urls");
                                    xml = mergeApiUrls(apiUrls, danmuUrl);
                                } else {
                                    xml = downloaded;
                                }
                            } else {
                                xml = downloaded;
                            }
                        } catch (JSONException e) {
                            android.util.Log.w("Danmu", "JSON解析失败: " + e.getMessage());
                            xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><i></i>";
                        }
                    } else {
                        // 检测新版xml格式
                        if (downloaded.contains("<danmaku>")) {
                            // Both root names then reach the parser as <i>, the same root the
                            // empty fallback uses.
                            xml = downloaded.replace("<danmaku>", "<i>").replace("</danmaku>", "</i>");
                        } else {
                            xml = downloaded;
                        }

                        // This only logs; a document without <d elements is still parsed.
                        if (!xml.contains("<d ") && !xml.contains("<d>")) {
                            android.util.Log.i("Danmu", "XML格式正确但无弹幕数据");
                        }
                    }
                } else {
                    android.util.Log.w("Danmu", "弹幕数据为空");
                    xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><i></i>";
                }
            }

        } catch (Exception e) {
            // Also covers file and network errors, and a null danmuUrl failing at startsWith, all
            // ending in the empty document.
            android.util.Log.w("Danmu", "弹幕请求失败: " + e.getMessage());
            xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><i></i>";
        }

        DanmakuXml result = null;
        // Null or blank content yields an empty DanmakuXml without parsing; null is possible only
        // from FileUtils.readString.
        if (xml != null && !xml.trim().isEmpty()) {
            String trimmedXml = xml.trim();

            // 格式检测，选择解析路径
            if (trimmedXml.startsWith("{")) {
                try {
                    JSONObject json = new JSONObject(trimmedXml);
                    if (json.has("danmuku")) {
                        result = parseJsonDanmaku(json);
                    }
                } catch (JSONException e) {
                    android.util.Log.w("Danmu", "JSON弹幕数据解析失败: " + e.getMessage());
                }
            }

            // XML格式处理，保持源格式
            if (result == null) {
                try {
                    // Parses the untrimmed string.
                    result = new Persister().read(DanmakuXml.class, xml);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = new DanmakuXml();
                }
            }
        } else {
            result = new DanmakuXml();
        }

        this.danmaku = result;
    }

    /**
     * 解析JSON弹幕数据
     * 格式:
     * {
     * "danmuku": [
     * [time, mode, color, font, content],
     * [time, mode, color, font, content],
     * ...
     * ]
     * }
     */
    public final DanmakuXml parseJsonDanmaku(JSONObject json) {
        DanmakuXml result = new DanmakuXml();
        // Items are attached only after the loop, so any exception, such as an entry that is not
        // an array, leaves result without them and only logs.
        ArrayList<DanmakuXml.Item> dList = new ArrayList<>();

        try {
            if (json.has("danmuku")) {
                JSONArray danmuList = json.getJSONArray("danmuku");

                for (int i = 0; i < danmuList.length(); i++) {
                    JSONArray item = danmuList.getJSONArray(i);

                    // [time, mode, color, font, content]
                    // 0: 时间(秒)
                    // 1: 模式: "right"(滚动), "top"(顶部), "bottom"(底部)
                    // 2: 颜色: 十六进制, 如 "#FFFFFF"
                    // 4: 弹幕文本
                    if (item.length() >= 5) {
                        // Element 3 is never read; fontSize holds element 4, which becomes the
                        // comment text, and an empty value skips the entry.
                        float time = (float) item.optDouble(0, 0);
                        String mode = item.optString(1, "right");
                        String colorStr = item.optString(2, "#FFFFFF");
                        String fontSize = item.optString(4, "");

                        // 跳过空内容
                        if (fontSize.isEmpty()) {
                            continue;
                        }

                        // 转换模式
                        int type = 1; // 默认滚动
                        // Matching ignores case, and unknown modes keep type 1.
                        switch (mode.toLowerCase()) {
                            case "right":
                                type = 1; // 滚动
                                break;
                            case "top":
                                type = 5; // 顶部固定
                                break;
                            case "bottom":
                                type = 4; // 底部固定
                                break;
                        }
                        
                        // 解析HTML颜色为十进制
                        String color = "16777215"; // 默认白色
                        try {
                            String hex = colorStr;
                            if (hex.startsWith("#")) {
                                hex = hex.substring(1);
                            }
                            // Parses the hex digits after an optional "#", so "#FF0000" gives
                            // "16711680"; an unparseable value keeps the white default.
                            long colorInt = Long.parseLong(hex, 16);
                            color = String.valueOf(colorInt);
                        } catch (Exception e) {
                            // 忽略
                        }
                        
                        // 构造p属性值: 时间,类型,25,颜色
                        String pValue = time + "," + type + ",25," + color;
                        
                        // 创建弹幕条目
                        DanmakuXml.Item arrVal = new DanmakuXml.Item();
                        // With time 12.5, mode top and #FFFFFF, params becomes
                        // "12.5,5,25,16777215".
                        arrVal.params = pValue;  // p属性
                        arrVal.text = fontSize;  // 文本内容
                        
                        dList.add(arrVal);
                    }
                }
            }

            // 通过反射替换列表字段
            Field dField = DanmakuXml.class.getDeclaredField("items");
            dField.setAccessible(true);
            dField.set(result, dList);

        } catch (Exception e) {
            android.util.Log.e("Danmu", "JSON弹幕解析异常: " + e.getMessage());
        }

        return result;
    }

    /**
     * 判断字符串是否包含“.”
     */
    public final boolean hasDomain(String url) {
        // Null gives false, and any string containing a dot gives true, so "localhost" gives
        // false.
        if (url == null)
            return false;
        return url.contains(".");
    }

    /**
     * 并发请求各api_urls，返回最先成功的结果
     * currentUrl 中的 url= 参数会附加到每个API请求
     */
    public final String mergeApiUrls(JSONArray apiUrls, String currentUrl) {
        // An empty array, or one with no readable entries, returns the empty document without
        // starting threads.
        int len = apiUrls.length();
        if (len == 0) {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><i></i>";
        }

        // 提取url=参数
        String realDanmuUrl = "";
        // Takes the text after the first "url=" up to the next "&", so "x?id=1&url=abc&t=2" yields
        // "abc".
        if (currentUrl.contains("url=")) {
            realDanmuUrl = currentUrl.substring(currentUrl.indexOf("url=") + 4);
            int ampIdx = realDanmuUrl.indexOf("&");
            if (ampIdx != -1) {
                realDanmuUrl = realDanmuUrl.substring(0, ampIdx);
            }
        }

        java.util.ArrayList<String> urls = new java.util.ArrayList<>();
        for (int i = 0; i < len; i++) {
            try {
                String api = apiUrls.getString(i);
                // 如有url=参数，附加到API请求中
                if (!realDanmuUrl.isEmpty()) {
                    // The separator depends on whether the API already has a query: "a" becomes
                    // "a?url=abc" and "a?k=1" becomes "a?k=1&url=abc"; the value is appended
                    // unencoded.
                    api += (api.contains("?") ? "&" : "?") + "url=" + realDanmuUrl;
                }
                urls.add(api);
            } catch (JSONException e) {
                // skip
            }
        }

        if (urls.isEmpty()) {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><i></i>";
        }

        // 异步并发请求，使用 CompletionService 按完成顺序取，不被慢源阻塞整体
        int threadCount = Math.min(urls.size(), 4);
        java.util.concurrent.ExecutorService executor = Executors.newFixedThreadPool(threadCount);
        java.util.concurrent.ExecutorCompletionService<String> completionService =
                new java.util.concurrent.ExecutorCompletionService<>(executor);

        java.util.ArrayList<java.util.concurrent.Future<String>> futures = new java.util.ArrayList<>();
        for (String url : urls) {
            futures.add(completionService.submit(new CallableTask(url, 1)));
        }

        String firstResult = null;
        // 按完成顺序取结果，最快返回的源优先，不等慢源
        try {
            // At most one poll per submitted task, each waiting up to 20 seconds; a timeout ends
            // the wait for every source.
            for (int i = 0; i < futures.size(); i++) {
                try {
                    java.util.concurrent.Future<String> future = completionService.poll(20, java.util.concurrent.TimeUnit.SECONDS);
                    if (future == null) break; // 超时
                    String result = future.get();
                    // A null result moves on to the next task to finish, as a thrown exception
                    // does.
                    if (result == null) continue;
                    firstResult = result;
                    break; // 第一个有效结果即返回
                } catch (Exception e) {
                    // 该源失败，继续等其他源
                }
            }
        } finally {
            // 取消仍在运行的其他请求
            for (java.util.concurrent.Future<String> f : futures) {
                // Runs on every exit path, so unfinished requests are interrupted and the pool is
                // shut down before returning.
                f.cancel(true);
            }
            executor.shutdownNow();
        }

        if (firstResult == null) {
            android.util.Log.w("Danmu", "所有弹幕源并发请求均失败");
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><i></i>";
        }

        // 兼容新版xml格式
        if (firstResult.contains("<danmaku>")) {
            firstResult = firstResult.replace("<danmaku>", "<i>").replace("</danmaku>", "</i>");
        }

        return firstResult;
    }


}
