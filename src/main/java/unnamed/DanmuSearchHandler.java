/*
 * Serves the /danmu route of a NanoHTTPD server in three modes chosen by the "action" query
 * parameter: a keyword search and a detail lookup, both relayed to a remote endpoint read from the
 * stored custom_config JSON, and otherwise an HTML search page. Each mode reads the "dmsoapi"
 * string from that config and answers with an error response when the key is absent or empty, when
 * the config is the literal "{}", or when it fails to parse. The page's script calls back into
 * this same handler with action=search and action=detail, builds episode buttons from the detail
 * reply, and sends a chosen episode URL to the /action?do=push&type=danmu route. Remote replies
 * are passed on as JSON text without being parsed here.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import fi.iki.elonen.NanoHTTPD;

import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹幕搜索路由处理器
 * 处理 /danmu 路径的弹幕搜索请求
 */
public final class DanmuSearchHandler implements HttpRouteHandler {

    /**
     * Matches only the exact path "/danmu"; a trailing slash or a deeper path such as "/danmu/x"
     * returns false, and a null uri also returns false because the literal is the receiver of
     * equals.
     */
    @Override
    public final boolean canHandle(String uri) {
        return "/danmu".equals(uri);
    }

    /**
     * Dispatches on "action": "search" and "detail" return relayed JSON or an error response,
     * while a missing action or any other value serves the HTML page. Every path returns a
     * response, because exceptions from the remote call are turned into error responses instead of
     * propagating. The variables map is not read.
     */
    @Override
    public final NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session, String uri, Map<String, String> variables) {
        // NanoHTTPD's getParms keeps one value per parameter name, so a repeated "action" or
        // "word" contributes only a single value.
        Map<String, String> params = session.getParms();
        String action = params.get("action");

        // Calling equals on the literal lets a null action fall through to the page branch instead
        // of throwing.
        if ("search".equals(action)) {
            // 处理搜索请求，返回JSON
            String word = params.get("word");
            // isEmpty is true only for null or "", so a whitespace-only keyword passes and is sent
            // to the remote API; for example "  " is encoded as "++".
            if (TextUtils.isEmpty(word)) {
                return ResponseFactory.error("搜索关键词不能为空");
            }

            // 从配置读取dmsoapi
            String config = SettingsManager.getString("custom_config", "{}");
            // Stays empty unless a config other than "{}" names a non-empty "dmsoapi"; the check
            // below relies on this default.
            String dmsoapi = "";
            try {
                // Skips parsing for the stored default "{}"; any other text, including "{ }", goes
                // to the JSON parser.
                if (!config.equals("{}")) {
                    JSONObject obj = new JSONObject(config);
                    // optString returns the "" fallback when the key is absent and turns a
                    // non-string value into its text form, so a numeric dmsoapi would still count
                    // as set.
                    dmsoapi = obj.optString("dmsoapi", "");
                }
            } catch (JSONException e) {
                // A malformed config only prints a stack trace; dmsoapi keeps its "" default, so
                // the check below answers with the feature-disabled error rather than failing the
                // request.
                e.printStackTrace();
            }

            // Reached with an empty endpoint for a "{}" config, a parse failure, or an absent or
            // empty "dmsoapi" key; all of these give the same error response.
            if (TextUtils.isEmpty(dmsoapi)) {
                return ResponseFactory.error("弹幕搜索功能未启用");
            }

            // Logged before any network call, so every attempt that passes the checks appears
            // under the ScanDanmu tag even if the request later fails.
            Log.d("ScanDanmu", "扫码搜索: " + word);

            // UnsupportedEncodingException from URLEncoder, an invalid URL from the request
            // builder and I/O errors from execute all land in the single catch below.
            try {
                // 调用远程弹幕搜索API
                String searchUrl = dmsoapi + URLEncoder.encode(word, "UTF-8");
                // The search URL is dmsoapi with the form-encoded keyword appended, so dmsoapi
                // must already end with the query parameter that takes the keyword; for example
                // the word "a b&c" becomes "a+b%26c" and is appended directly after the endpoint.
                // OkHttp's url(String) throws IllegalArgumentException for anything that is not an
                // http or https URL, which the catch turns into an error response.
                Request request = new Request.Builder()
                        .url(searchUrl)
                        .build();

                // execute is synchronous, so the NanoHTTPD thread serving this request waits for
                // the remote reply; timeouts are whatever the shared client sets.
                okhttp3.Response response = HttpClientFactory.getClient().newCall(request).execute();
                // string() reads the whole body into memory, decoding with the charset from the
                // remote Content-Type or UTF-8 by default. The remote status code is not examined,
                // so any reply with a non-empty body is forwarded below.
                String result = response.body().string();

                // Only emptiness is checked; the text is not parsed, so whatever the remote
                // returned is relayed with a JSON content type.
                if (!TextUtils.isEmpty(result)) {
                    // newFixedLengthResponse sets Content-Length from the UTF-8 bytes of result
                    // and answers with status 200.
                    return NanoHTTPD.newFixedLengthResponse(
                            NanoHTTPD.Response.Status.OK,
                            "application/json; charset=utf-8",
                            result);
                } else {
                    // An empty body becomes an error response instead of an empty 200 reply.
                    return ResponseFactory.error("搜索结果为空");
                }
            } catch (Exception e) {
                // Logs with the full stack trace before replying.
                Log.e("ScanDanmu", "搜索失败", e);
                // The exception message is sent to the client as part of the error text; a null
                // message appears as the word "null".
                return ResponseFactory.error("搜索失败: " + e.getMessage());
            }
        } else if ("detail".equals(action)) {
            // 处理详情请求，返回JSON
            String id = params.get("id");
            // Same emptiness rule as the keyword check: null or "" is rejected, and any other text
            // is used as given.
            if (TextUtils.isEmpty(id)) {
                return ResponseFactory.error("视频ID不能为空");
            }

            // 从配置读取dmsoapi
            String config = SettingsManager.getString("custom_config", "{}");
            // Same endpoint lookup as the search branch, so detail requests are refused whenever
            // search requests would be.
            String dmsoapi = "";
            try {
                if (!config.equals("{}")) {
                    JSONObject obj = new JSONObject(config);
                    dmsoapi = obj.optString("dmsoapi", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(dmsoapi)) {
                return ResponseFactory.error("弹幕搜索功能未启用");
            }

            // Logged before the network call, under the same tag as the search branch.
            Log.d("ScanDanmu", "获取视频详情: " + id);

            try {
                // 调用远程API获取详情
                String baseUrl = dmsoapi.replace("?ac=detail&wd=", "?ac=detail&ids=");
                // Derives the detail endpoint from the search endpoint by swapping the query
                // parameter: with dmsoapi "<base>?ac=detail&wd=" and id "42" the URL becomes
                // "<base>?ac=detail&ids=42". If dmsoapi lacks that exact substring, replace
                // changes nothing and the id is appended to the unchanged search endpoint.
                String detailUrl = baseUrl + id;
                // The id is appended as received, without URLEncoder; a result OkHttp cannot parse
                // as a URL throws and is reported through the catch below.
                Request request = new Request.Builder()
                        .url(detailUrl)
                        .build();

                // Same synchronous call on the shared client as the search branch.
                okhttp3.Response response = HttpClientFactory.getClient().newCall(request).execute();
                String result = response.body().string();

                // As with search, only an empty body is rejected; the page script expects a JSON
                // object whose "list" holds the video detail.
                if (!TextUtils.isEmpty(result)) {
                    // Relayed unchanged; the page script reads only the first entry of its list.
                    return NanoHTTPD.newFixedLengthResponse(
                            NanoHTTPD.Response.Status.OK,
                            "application/json; charset=utf-8",
                            result);
                } else {
                    return ResponseFactory.error("获取详情失败");
                }
            } catch (Exception e) {
                // Logged with the stack trace, and the reply carries the exception message, or
                // "null" when it has none.
                Log.e("ScanDanmu", "获取详情失败", e);
                return ResponseFactory.error("获取详情失败: " + e.getMessage());
            }
        } else {
            // 显示弹幕搜索页面
            String config = SettingsManager.getString("custom_config", "{}");
            // The page never reads dmsoapi itself; this lookup only decides whether the page is
            // served, so a disabled feature yields an error instead of a page whose search and
            // detail requests would all be refused.
            String dmsoapi = "";
            try {
                if (!config.equals("{}")) {
                    JSONObject obj = new JSONObject(config);
                    dmsoapi = obj.optString("dmsoapi", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(dmsoapi)) {
                return ResponseFactory.error("弹幕搜索功能未启用");
            }

            // The page is a fixed string with no server-side values inserted. Its script's
            // search() fetches action=search and expects JSON with a "list" of items carrying
            // vod_id, vod_name, vod_pic, vod_year, vod_remarks and vod_content; clicking an item
            // runs selectVod, which fetches action=detail and passes list[0].vod_play_url and
            // vod_play_from to showEpisodes. Remote text goes through escapeHtml, which replaces &
            // < > " ' with numeric character references, and the poster URL first goes through
            // cssString, which turns backslashes, quotes and line breaks into CSS hex escapes.
            String html = "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "    <meta charset=\"utf-8\" />\n" +
                    "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                    "    <title>弹幕搜索</title>\n" +
                    "    <style>\n" +
                    "        * {\n" +
                    "            margin: 0;\n" +
                    "            padding: 0;\n" +
                    "            box-sizing: border-box;\n" +
                    "        }\n" +
                    "        body {\n" +
                    "            background: linear-gradient(135deg, #1a1a2e 0%, #16213e 100%);\n" +
                    "            font-family: -apple-system, BlinkMacSystemFont, 'Segoe UI', Roboto, 'Helvetica Neue', Arial, sans-serif;\n"
                    +
                    "            color: #fff;\n" +
                    "            display: flex;\n" +
                    "            justify-content: center;\n" +
                    "            align-items: center;\n" +
                    "            min-height: 100vh;\n" +
                    "            padding: 20px;\n" +
                    "        }\n" +
                    "        .container {\n" +
                    "            width: 100%;\n" +
                    "            max-width: 500px;\n" +
                    "            background: rgba(255, 255, 255, 0.05);\n" +
                    "            backdrop-filter: blur(10px);\n" +
                    "            border-radius: 16px;\n" +
                    "            padding: 30px;\n" +
                    "            box-shadow: 0 8px 32px rgba(0, 0, 0, 0.3);\n" +
                    "            border: 1px solid rgba(255, 255, 255, 0.1);\n" +
                    "        }\n" +
                    "        h1 {\n" +
                    "            text-align: center;\n" +
                    "            margin-bottom: 30px;\n" +
                    "            font-size: 28px;\n" +
                    "            color: #fff;\n" +
                    "        }\n" +
                    "        .search-box {\n" +
                    "            display: flex;\n" +
                    "            gap: 10px;\n" +
                    "            margin-bottom: 20px;\n" +
                    "        }\n" +
                    "        input[type='text'] {\n" +
                    "            flex: 1;\n" +
                    "            padding: 12px 16px;\n" +
                    "            border: none;\n" +
                    "            border-radius: 8px;\n" +
                    "            background: rgba(255, 255, 255, 0.1);\n" +
                    "            color: #fff;\n" +
                    "            font-size: 16px;\n" +
                    "            outline: none;\n" +
                    "            transition: all 0.3s ease;\n" +
                    "        }\n" +
                    "        input[type='text']::placeholder {\n" +
                    "            color: rgba(255, 255, 255, 0.5);\n" +
                    "        }\n" +
                    "        input[type='text']:focus {\n" +
                    "            background: rgba(255, 255, 255, 0.15);\n" +
                    "            box-shadow: 0 0 0 2px rgba(255, 235, 59, 0.3);\n" +
                    "        }\n" +
                    "        button {\n" +
                    "            padding: 12px 24px;\n" +
                    "            border: none;\n" +
                    "            border-radius: 8px;\n" +
                    "            background: linear-gradient(135deg, #FFEB3B 0%, #FDD835 100%);\n" +
                    "            color: #000;\n" +
                    "            font-size: 16px;\n" +
                    "            font-weight: 600;\n" +
                    "            cursor: pointer;\n" +
                    "            transition: all 0.3s ease;\n" +
                    "        }\n" +
                    "        button:hover {\n" +
                    "            transform: translateY(-2px);\n" +
                    "            box-shadow: 0 8px 16px rgba(255, 235, 59, 0.3);\n" +
                    "        }\n" +
                    "        button:active {\n" +
                    "            transform: translateY(0);\n" +
                    "        }\n" +
                    "        .results {\n" +
                    "            margin-top: 20px;\n" +
                    "            max-height: 400px;\n" +
                    "            overflow-y: auto;\n" +
                    "        }\n" +
                    "        .result-item {\n" +
                    "            display: flex;\n" +
                    "            gap: 15px;\n" +
                    "            padding: 15px;\n" +
                    "            background: rgba(255, 255, 255, 0.08);\n" +
                    "            border-radius: 12px;\n" +
                    "            margin-bottom: 10px;\n" +
                    "            cursor: pointer;\n" +
                    "            transition: all 0.3s ease;\n" +
                    "            border: 1px solid rgba(255, 255, 255, 0.1);\n" +
                    "        }\n" +
                    "        .result-item:hover {\n" +
                    "            background: rgba(255, 235, 59, 0.1);\n" +
                    "            border-color: rgba(255, 235, 59, 0.3);\n" +
                    "            transform: translateX(5px);\n" +
                    "        }\n" +
                    "        .result-poster {\n" +
                    "            width: 60px;\n" +
                    "            height: 80px;\n" +
                    "            background: rgba(0, 0, 0, 0.3);\n" +
                    "            border-radius: 8px;\n" +
                    "            flex-shrink: 0;\n" +
                    "            background-size: cover;\n" +
                    "            background-position: center;\n" +
                    "        }\n" +
                    "        .result-info {\n" +
                    "            flex: 1;\n" +
                    "            min-width: 0;\n" +
                    "        }\n" +
                    "        .result-name {\n" +
                    "            font-size: 16px;\n" +
                    "            font-weight: 600;\n" +
                    "            color: #FFEB3B;\n" +
                    "            margin-bottom: 5px;\n" +
                    "            white-space: nowrap;\n" +
                    "            overflow: hidden;\n" +
                    "            text-overflow: ellipsis;\n" +
                    "        }\n" +
                    "        .result-meta {\n" +
                    "            font-size: 12px;\n" +
                    "            color: rgba(255, 255, 255, 0.6);\n" +
                    "            margin-bottom: 5px;\n" +
                    "        }\n" +
                    "        .result-desc {\n" +
                    "            font-size: 12px;\n" +
                    "            color: rgba(255, 255, 255, 0.5);\n" +
                    "            display: -webkit-box;\n" +
                    "            -webkit-line-clamp: 2;\n" +
                    "            -webkit-box-orient: vertical;\n" +
                    "            overflow: hidden;\n" +
                    "        }\n" +
                    "        .loading {\n" +
                    "            text-align: center;\n" +
                    "            color: rgba(255, 255, 255, 0.6);\n" +
                    "            padding: 20px;\n" +
                    "        }\n" +
                    "        .tip {\n" +
                    "            font-size: 12px;\n" +
                    "            color: rgba(255, 255, 255, 0.4);\n" +
                    "            text-align: center;\n" +
                    "            margin-top: 15px;\n" +
                    "        }\n" +
                    "    </style>\n" +
                    "</head>\n" +
                    "<body>\n" +
                    "    <div class=\"container\">\n" +
                    "        <h1>🎬 弹幕搜索</h1>\n" +
                    "        <div class=\"search-box\">\n" +
                    "            <input type=\"text\" id=\"keyword\" placeholder=\"输入剧名搜索...\" />\n" +
                    "            <button onclick=\"search()\">搜索</button>\n" +
                    "        </div>\n" +
                    "        <div id=\"results\" class=\"results\"></div>\n" +
                    "        <div class=\"tip\">在下方选择要推送的剧集</div>\n" +
                    "    </div>\n" +
                    "\n" +
                    "    <script>\n" +
                    "        const keyword = document.getElementById('keyword');\n" +
                    "        const results = document.getElementById('results');\n" +
                    "\n" +
                    "        // 页面加载时自动聚焦\n" +
                    "        window.addEventListener('load', () => {\n" +
                    "            keyword.focus();\n" +
                    "        });\n" +
                    "\n" +
                    "        // 回车键搜索\n" +
                    "        keyword.addEventListener('keypress', (e) => {\n" +
                    "            if (e.key === 'Enter') {\n" +
                    "                search();\n" +
                    "            }\n" +
                    "        });\n" +
                    "\n" +
                    "        function search() {\n" +
                    "            const kw = keyword.value.trim();\n" +
                    "            if (!kw) {\n" +
                    "                alert('请输入搜索关键词');\n" +
                    "                return;\n" +
                    "            }\n" +
                    "\n" +
                    "            results.innerHTML = '<div class=\"loading\">搜索中...</div>';\n" +
                    "\n" +
                    "            fetch('/danmu?action=search&word=' + encodeURIComponent(kw))\n" +
                    "                .then(r => r.json())\n" +
                    "                .then(data => {\n" +
                    "                    if (data.list && data.list.length > 0) {\n" +
                    "                        results.innerHTML = '';\n" +
                    "                        data.list.forEach(item => {\n" +
                    "                            const vod_pic = item.vod_pic || '';\n" +
                    "                            const vod_id = item.vod_id || '';\n" +
                    "                            const vod_name = item.vod_name || '';\n" +
                    "                            const html = `\n" +
                    "                                <div class=\"result-item\" data-id=\"${escapeHtml(vod_id)}\" data-name=\"${escapeHtml(vod_name)}\" onclick=\"selectVod(this.dataset.id, this.dataset.name)\">\n"
                    +
                    "                                    <div class=\"result-poster\" style=\"background-image: url('${escapeHtml(cssString(vod_pic))}')\"></div>\n"
                    +
                    "                                    <div class=\"result-info\">\n" +
                    "                                        <div class=\"result-name\">${escapeHtml(vod_name)}</div>\n" +
                    "                                        <div class=\"result-meta\">${escapeHtml(item.vod_year || '年份未知')} | ${escapeHtml(item.vod_remarks || '更新中')}</div>\n"
                    +
                    "                                        <div class=\"result-desc\">${escapeHtml(item.vod_content || '暂无描述')}</div>\n"
                    +
                    "                                    </div>\n" +
                    "                                </div>\n" +
                    "                            `;\n" +
                    "                            results.innerHTML += html;\n" +
                    "                        });\n" +
                    "                    } else {\n" +
                    "                        results.innerHTML = '<div class=\"loading\">未找到相关内容</div>';\n" +
                    "                    }\n" +
                    "                })\n" +
                    "                .catch(err => {\n" +
                    "                    results.innerHTML = '<div class=\"loading\">搜索失败: ' + escapeHtml(err.message) + '</div>';\n"
                    +
                    "                });\n" +
                    "        }\n" +
                    "\n" +
                    "        function selectVod(vodId, vodName) {\n" +
                    "            // 直接调用detail API获取完整信息\n" +
                    "            results.innerHTML = '<div class=\"loading\">加载中...</div>';\n" +
                    "            \n" +
                    "            fetch('/danmu?action=detail&id=' + vodId)\n" +
                    "                .then(r => r.json())\n" +
                    "                .then(data => {\n" +
                    "                    if (data.list && data.list.length > 0) {\n" +
                    "                        const detail = data.list[0];\n" +
                    "                        const vodPlayUrl = detail.vod_play_url || '';\n" +
                    "                        const vodPlayFrom = detail.vod_play_from || '';\n" +
                    "                        console.log('获取到完整数据:', detail);\n" +
                    "                        showEpisodes(vodName, vodPlayUrl, vodPlayFrom);\n" +
                    "                    } else {\n" +
                    "                        alert('未找到视频详情');\n" +
                    "                        goBack();\n" +
                    "                    }\n" +
                    "                })\n" +
                    "                .catch(err => {\n" +
                    "                    alert('获取视频详情失败: ' + err.message);\n" +
                    "                    goBack();\n" +
                    "                });\n" +
                    "        }\n" +
                    "\n" +
                    "        function showEpisodes(vodName, vodPlayUrl, vodPlayFrom) {\n" +
                    "            // 解析所有播放源和播放器名称\n" +
                    "            let playUrlArray = vodPlayUrl.split('$$').filter(x => x.trim());\n" +
                    "            // 清理每个播放组URL的前缀 $\n" +
                    "            playUrlArray = playUrlArray.map(url => url.startsWith('$') ? url.substring(1) : url);\n"
                    +
                    "            const playerNameArray = vodPlayFrom.split('$$$').filter(x => x.trim());\n" +
                    "            \n" +
                    "            console.log('playUrlArray:', playUrlArray);\n" +
                    "            console.log('playerNameArray:', playerNameArray);\n" +
                    "            \n" +
                    "            if (!vodPlayUrl || playUrlArray.length === 0) {\n" +
                    "                alert('该视频暂无播放链接');\n" +
                    "                return;\n" +
                    "            }\n" +
                    "\n" +
                    "            // 显示集数选择界面\n" +
                    "            let html = '<div style=\"background: rgba(0,0,0,0.8); padding: 20px; border-radius: 12px;\">';\n"
                    +
                    "            html += '<h3 style=\"color: #FFEB3B; margin-bottom: 15px;\">' + escapeHtml(vodName) + '</h3>';\n" +
                    "            \n" +
                    "            let episodeCount = 0;\n" +
                    "            // 遍历所有播放源的集数\n" +
                    "            playUrlArray.forEach((playerUrl, playerIdx) => {\n" +
                    "                if (playerUrl && playerUrl.trim()) {\n" +
                    "                    const episodes = playerUrl.split('#').filter(x => x.trim());\n" +
                    "                    const playerName = playerNameArray[playerIdx] ? playerNameArray[playerIdx].trim() : '播放器' + (playerIdx + 1);\n"
                    +
                    "                    \n" +
                    "                    console.log('playerIdx:', playerIdx, 'playerName:', playerName, 'episodes count:', episodes.length);\n"
                    +
                    "                    \n" +
                    "                    // 添加播放器名称标题\n" +
                    "                    if (playerIdx > 0) {\n" +
                    "                        html += '<div style=\"border-top: 1px solid #666; margin-top: 15px; padding-top: 15px;\"></div>';\n"
                    +
                    "                    }\n" +
                    "                    html += '<div style=\"color: #FFEB3B; margin-bottom: 10px; font-size: 14px; font-weight: bold;\">播放组：' + escapeHtml(playerName) + '</div>';\n"
                    +
                    "                    html += '<div style=\"display: flex; flex-wrap: wrap; gap: 8px; margin-bottom: 10px;\">';\n"
                    +
                    "                    \n" +
                    "                    episodes.forEach((ep, epIdx) => {\n" +
                    "                        if (ep.trim()) {\n" +
                    "                            const parts = ep.split('$');\n" +
                    "                            const epName = parts[0] || '第' + (epIdx+1) + '集';\n" +
                    "                            const epUrl = parts[1] || '';\n" +
                    "                            const shortName = epName.replace(/[^0-9]/g, '') || (epIdx+1);\n" +
                    "                            \n" +
                    "                            console.log('episode:', epName, epUrl);\n" +
                    "                            \n" +
                    "                            if (epUrl && epUrl.trim()) {\n" +
                    "                                html += `<button data-url=\"${escapeHtml(epUrl)}\" data-name=\"${escapeHtml(vodName + ' - ' + playerName + ' - 第' + shortName + '集')}\" onclick=\"pushDanmuUrl(this.dataset.url, this.dataset.name)\" style=\"padding: 8px 12px; background: #333; color: #fff; border: 1px solid #FFEB3B; border-radius: 6px; cursor: pointer; font-size: 12px; transition: all 0.3s;\">第${escapeHtml(shortName)}集</button>`;\n"
                    +
                    "                                episodeCount++;\n" +
                    "                            }\n" +
                    "                        }\n" +
                    "                    });\n" +
                    "                    html += '</div>';\n" +
                    "                }\n" +
                    "            });\n" +
                    "            \n" +
                    "            if (episodeCount === 0) {\n" +
                    "                html = '<div style=\"color: #fff; padding: 20px; text-align: center;\">该视频暂无集数<br/><small style=\"color: #999;\">vodPlayUrl length: ' + vodPlayUrl.length + '</small></div>';\n"
                    +
                    "            }\n" +
                    "            \n" +
                    "            html += '<button onclick=\"goBack()\" style=\"margin-top: 15px; padding: 10px 20px; background: #666; color: #fff; border: none; border-radius: 6px; cursor: pointer; width: 100%;\">返回</button>';\n"
                    +
                    "            html += '</div>';\n" +
                    "            \n" +
                    "            results.innerHTML = html;\n" +
                    "        }\n" +
                    "\n" +
                    "        function pushDanmuUrl(danmuUrl, episodeName) {\n" +
                    "            // 推送弹幕URL到TV\n" +
                    "            const pushUrl = window.location.protocol + '//' + window.location.host + '/action?do=push&type=danmu&url=' + encodeURIComponent(danmuUrl);\n"
                    +
                    "            \n" +
                    "            fetch(pushUrl)\n" +
                    "                .then(r => r.text())\n" +
                    "                .then(text => {\n" +
                    "                    alert('已推送: ' + episodeName);\n" +
                    "                    // 不清空搜索结果，保持在当前界面让用户继续选择\n" +
                    "                })\n" +
                    "                .catch(err => {\n" +
                    "                    alert('推送失败: ' + err.message);\n" +
                    "                });\n" +
                    "        }\n" +
                    "\n" +
                    "        function goBack() {\n" +
                    "            results.innerHTML = '';\n" +
                    "            keyword.focus();\n" +
                    "        }\n" +
                    "\n" +
                    "        function escapeHtml(s) {\n" +
                    "            return String(s).replace(/[&<>\"']/g, c => '&#' + c.charCodeAt(0) + ';');\n" +
                    "        }\n" +
                    "\n" +
                    "        function cssString(s) {\n" +
                    "            return String(s).replace(/[\\\\'\"\\n\\r]/g, c => '\\\\' + c.charCodeAt(0).toString(16) + ' ');\n" +
                    "        }\n" +
                    "    </script>\n" +
                    "</body>\n" +
                    "</html>";
            // In the page, showEpisodes splits vod_play_url on "$$" and strips one leading "$"
            // from each group, so "E1$u1#E2$u2$$$E1$u3" yields groups "E1$u1#E2$u2" and "E1$u3",
            // while vod_play_from is split on "$$$" for the group names. Each group splits on "#"
            // into "name$url" pairs; a button label keeps only the digits of the name, so "E2"
            // shows as 2, and clicking it requests the push route with the encoded URL.
            // Content-Length is set from the UTF-8 bytes of the page.
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/html; charset=utf-8", html);
        }
    }
}
