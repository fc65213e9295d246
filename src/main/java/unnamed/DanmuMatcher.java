/*
 * Looks up the danmaku URL for one episode of a show. findDanmuUrl reads the dmsoapi search prefix
 * from the custom_config setting and cleans the title. It splits the title into core name, season
 * number, subtitle and version type with parseTitle, then appends the URL-encoded core name to the
 * prefix for a blocking OkHttp GET. pickBestMatch ranks the response's "list" array, and the
 * winner's vod_play_url goes to selectEpisodeUrl together with the normalized episode. Episodes
 * are compared as strings: normalizeEpisode yields either a decimal number without leading zeros
 * or an eight-digit date from extractDate. Every method is static and no state is shared between
 * calls.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据剧名与集数，通过配置的 dmsoapi 搜索接口匹配对应集的弹幕地址。
 * 包含剧名清洗、标题解析、结果评分、集数标准化与选集。
 */
public final class DanmuMatcher {

    /**
     * Returns the chosen episode's URL, or null after logging the reason; exceptions from parsing,
     * encoding or the network are caught at the end and also become null.
     */
    public static String findDanmuUrl(String title, String episode) {
        if (TextUtils.isEmpty(title)) {
            Log.w("AutoDanmuMatcher", "剧名为空");
            return null;
        }
        // With the default "{}" the JSON parse is skipped, and malformed JSON falls back to an
        // empty prefix, so both cases end in the "not configured" return.
        String config = SettingsManager.getString("custom_config", "{}");
        String searchApi;
        try {
            // The prefix is used verbatim, and the keyword is appended with no separator, so the
            // configured value must already end where the search term belongs.
            searchApi = config.equals("{}") ? "" : new JSONObject(config).optString("dmsoapi", "");
        } catch (JSONException e) {
            e.printStackTrace();
            searchApi = "";
        }
        if (TextUtils.isEmpty(searchApi)) {
            Log.w("AutoDanmuMatcher", "dmsoapi 未配置");
            return null;
        }
        try {
            String clean = cleanTitle(title);
            Log.d("AutoDanmuMatcher", "清洗后剧名: " + clean);
            // An empty or null episode normalizes to "1", so the first episode is requested by
            // default.
            String normalize = normalizeEpisode(episode);
            Log.d("AutoDanmuMatcher", "标准化集数: " + normalize);
            Map<String, String> parsed = parseTitle(clean);
            String core = parsed.get("coreName");
            String numberStr = parsed.get("number");
            String subtitle = parsed.get("subtitle");
            String versionType = parsed.get("versionType");
            Log.d("AutoDanmuMatcher", "核心名称: " + core + ", 数字: " + numberStr + ", 副标题: " + subtitle);

            StringBuilder sb = new StringBuilder();
            sb.append(searchApi);
            // URLEncoder applies form encoding, so spaces left in the core name become '+'.
            sb.append(URLEncoder.encode(core, "UTF-8"));
            String url = sb.toString();
            Log.d("AutoDanmuMatcher", "搜索URL: " + url);

            Request request = new Request.Builder().url(url).build();
            // execute() blocks the calling thread until the response arrives, so this method needs
            // to run off the Android main thread.
            Response response = HttpClientFactory.getClient().newCall(request).execute();
            String body = response.body().string();

            if (TextUtils.isEmpty(body)) {
                Log.w("AutoDanmuMatcher", "搜索结果为空");
                return null;
            }

            // optJSONArray gives null when "list" is absent or is not an array, which is handled
            // the same as an empty result.
            JSONArray results = new JSONObject(body).optJSONArray("list");
            if (results == null || results.length() == 0) {
                Log.w("AutoDanmuMatcher", "未找到匹配结果");
                return null;
            }

            Log.d("AutoDanmuMatcher", "搜索到 " + results.length() + " 个结果");

            JSONObject match = pickBestMatch(results, core, numberStr, subtitle, versionType);
            if (match == null) {
                Log.w("AutoDanmuMatcher", "无法匹配到合适的结果");
                return null;
            }

            String vodName = match.optString("vod_name", "");
            String playUrl = match.optString("vod_play_url", "");
            Log.d("AutoDanmuMatcher", "匹配结果: " + vodName);

            // The raw episode text is passed as well because only it still carries the 上/下 markers
            // used to pick between same-date episodes.
            String selectEpisodeUrl = selectEpisodeUrl(playUrl, normalize, episode);
            if (selectEpisodeUrl == null) {
                Log.w("AutoDanmuMatcher", "未找到第" + normalize + "集的URL");
                return null;
            }

            Log.d("AutoDanmuMatcher", "匹配成功: " + selectEpisodeUrl);
            return selectEpisodeUrl;
        } catch (Exception e) {
            Log.e("AutoDanmuMatcher", "匹配失败: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Scores each result and returns the highest; on a tie the strict comparison keeps the
     * earliest item. Names unrelated to the core name keep -1, which never beats the starting -1,
     * so a list with no related name returns null. A single-element list is returned without any
     * check.
     */
    public static JSONObject pickBestMatch(JSONArray jSONArray, String coreName, String number, String subtitle, String versionType) throws JSONException {
        if (jSONArray.length() == 0) {
            return null;
        }
        if (jSONArray.length() == 1) {
            return jSONArray.getJSONObject(0);
        }
        JSONObject selected = null;
        int highest = -1;
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject item = jSONArray.getJSONObject(i);
            String vodName = item.optString("vod_name", "");
            String vodType = item.optString("type_name", "");
            int score = -1;
            // Related means either string contains the other, so an empty core name relates to
            // every non-empty vod_name.
            if (!TextUtils.isEmpty(vodName) && (vodName.contains(coreName) || coreName.contains(vodName))) {
                score = 100;
                if (vodName.equals(coreName)) {
                    score = 120;
                }
                // The season is pulled from vod_name in the same order parseTitle uses: Arabic
                // 第N季/期/部, Chinese numerals, an S prefix, then a number before a colon or at the
                // end.
                if (number != null) {
                    String extracted = null;
                    if (!TextUtils.isEmpty(vodName)) {
                        Matcher m = Pattern.compile("第(\\d+)[季期部]").matcher(vodName);
                        if (m.find()) {
                            extracted = m.group(1);
                        } else {
                            m = Pattern.compile("第([一二三四五六七八九十壹贰叁肆伍陆柒捌玖拾零]+)[季期部]").matcher(vodName);
                            if (m.find()) {
                                Integer cn = parseChineseNumber(m.group(1));
                                extracted = (cn != null) ? String.valueOf(cn) : null;
                            }
                            if (extracted == null) {
                                // Flag 2 is CASE_INSENSITIVE, so "s02" also matches; parseInt
                                // drops the leading zero, giving "2".
                                m = Pattern.compile("\\bS(\\d+)\\b", 2).matcher(vodName);
                                if (m.find()) {
                                    extracted = String.valueOf(Integer.parseInt(m.group(1)));
                                } else {
                                    String[] pats = {"(\\d{1,4})[：:：]", "\\s*(\\d{1,4})\\s*$"};
                                    for (String pat : pats) {
                                        Matcher p = Pattern.compile(pat).matcher(vodName);
                                        if (p.find()) {
                                            extracted = p.group(1);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Example with core "名字" and number "2": vod_name "名字第2季" scores 100+50=150,
                    // the exact "名字" has no number and stays at 120, and "名字第3季" drops to 50.
                    if (extracted != null && extracted.equals(number)) {
                        score += 50;
                    } else if (extracted != null) {
                        // A name with no detectable number is neither rewarded nor penalized.
                        score -= 50;
                    }
                }
                if (subtitle != null && !subtitle.isEmpty() && vodName.contains(subtitle)) {
                    score += 40;
                }
                // Each version type adds 30 for a matching type_name and subtracts 30 for a
                // conflicting one; toLowerCase only affects Latin letters here.
                if (versionType != null && vodType != null && !vodType.isEmpty()) {
                    String typeLower = vodType.toLowerCase();
                    if ("动漫".equals(versionType)) {
                        if (typeLower.contains("动漫") || typeLower.contains("动画")) score += 30;
                        else if (typeLower.contains("电视剧")) score -= 30;
                    } else if ("电视剧".equals(versionType)) {
                        if (typeLower.contains("电视剧") || typeLower.endsWith("剧")) score += 30;
                        else if (typeLower.contains("动漫")) score -= 30;
                    } else if ("电影".equals(versionType)) {
                        if (typeLower.contains("电影") || typeLower.endsWith("片")) score += 30;
                        else if (typeLower.contains("电视剧")) score -= 30;
                    }
                }
            }
            Log.d("AutoDanmuMatcher", "匹配评分: " + vodName + " → " + score);
            if (score > highest) {
                highest = score;
                selected = item;
            }
        }
        return selected;
    }

    /**
     * Converts numerals up to the tens, using both everyday and financial characters. Characters
     * outside the map are skipped. 十 sets or multiplies the pending tens value, and a digit after
     * it completes the sum. Traces: "十二" gives 10 then 12; "二十" leaves 20 pending; "二十三" gives 23.
     */
    public static Integer parseChineseNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Map<Character, Integer> map = new HashMap<>();
        map.put('一', 1);
        map.put('二', 2);
        map.put('三', 3);
        map.put('四', 4);
        map.put('五', 5);
        map.put('六', 6);
        map.put('七', 7);
        map.put('八', 8);
        map.put('九', 9);
        map.put('十', 10);

        map.put('零', 0);
        map.put('壹', 1);
        map.put('贰', 2);
        map.put('叁', 3);
        map.put('肆', 4);
        map.put('伍', 5);
        map.put('陆', 6);
        map.put('柒', 7);
        map.put('捌', 8);
        map.put('玖', 9);
        map.put('拾', 10);
        try {
            int result = 0;
            int temp = 0;
            boolean flag = false;

            for (int i = 0; i < text.length(); ++i) {
                Integer value = map.get(text.charAt(i));
                if (value == null) {
                    continue;
                }

                if (value == 10) {
                    if (temp == 0) {
                        temp = 10;
                    } else {
                        temp *= 10;
                    }
                    flag = true;
                    continue;
                }

                // 零 only fills a gap and adds nothing.
                if (value == 0) {
                    continue;
                }

                if (flag && temp > 0) {
                    result = temp + value;
                    temp = 0;
                    flag = false;
                } else {
                    temp = value;
                }
            }

            // A pending value still held at the end wins, which covers a lone digit ("五" is 5) and
            // a trailing ten ("二十" is 20).
            if (temp > 0) {
                result = temp;
            }

            // Input made only of 零 or of unmapped characters yields null, not 0.
            return result > 0 ? result : null;
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * vod_play_url holds sources separated by $$$ (or $$), each a '#' list of "label$url" items,
     * and only the first source is searched. Lookup runs in order: normalized label equality, then
     * a date match, then position by episode number, then a first-item fallback for episode "1".
     */
    public static String selectEpisodeUrl(String playUrl, String episodeNumber, String rawEpisode) {
        if (TextUtils.isEmpty(playUrl)) {
            return null;
        }
        String tmp = playUrl;
        if (tmp.contains("$$$")) {
            tmp = tmp.split("\\$\\$\\$")[0];
        } else if (tmp.contains("$$")) {
            tmp = tmp.split("\\$\\$")[0];
        }
        if (tmp.startsWith("$")) {
            tmp = tmp.substring(1);
        }
        String[] urlItems = tmp.split("#");
        for (String item : urlItems) {
            // A limit of 2 keeps any further '$' inside the URL part.
            String[] fields = item.split("\\$", 2);
            if (fields.length < 2) {
                continue;
            }
            String label = fields[0];
            boolean matched = false;
            if (!TextUtils.isEmpty(label)) {
                String dateA = extractDate(label);
                String dateB = extractDate(episodeNumber);
                // When both the label and the request are dates, this pass is skipped so the date
                // pass below can choose among several items with the same date.
                if (dateA != null && dateB != null) {
                    matched = false;
                } else {
                    // Example: label "第03集" normalizes to "3" and matches a requested "3".
                    matched = normalizeEpisode(label).equals(episodeNumber);
                }
            }
            if (matched) {
                return fields[1];
            }
        }
        // The date pass collects every item whose label carries the requested eight-digit date, in
        // list order.
        String dateKey = extractDate(episodeNumber);
        if (dateKey != null) {
            ArrayList list = new ArrayList();
            for (String item : urlItems) {
                String[] fields = item.split("\\$", 2);
                if (fields.length >= 2) {
                    String dateB = extractDate(fields[0]);
                    if (dateB != null && dateKey.equals(dateB)) {
                        list.add(fields[1]);
                    }
                }
            }
            if (!list.isEmpty()) {
                if (list.size() == 1) {
                    return (String) list.get(0);
                }
                // With several same-date items, 上 picks the first and 下 the second; with neither
                // marker the last one is returned.
                boolean contains = rawEpisode != null && rawEpisode.contains("上");
                boolean contains2 = rawEpisode != null && rawEpisode.contains("下");
                if (contains) {
                    return (String) list.get(0);
                }
                if (contains2 && list.size() >= 2) {
                    return (String) list.get(1);
                }
                return (String) list.get(list.size() - 1);
            }
        }
        // The positional fallback ignores labels: episode "5" returns the fifth item's URL
        // whenever it exists. A date request parses to an eight-digit int, which lies past any
        // list length, so it falls through.
        try {
            int parseInt = Integer.parseInt(episodeNumber);
            if (parseInt >= 1 && parseInt <= urlItems.length) {
                String[] fields = urlItems[parseInt - 1].split("\\$", 2);
                if (fields.length >= 2) {
                    return fields[1];
                }
            }
        } catch (NumberFormatException ignored) {
        }
        if ("1".equals(episodeNumber) && urlItems.length > 0) {
            String[] fields = urlItems[0].split("\\$", 2);
            if (fields.length >= 2) {
                return fields[1];
            }
        }
        return null;
    }

    /**
     * Strips a trailing promo suffix, bracketed groups, quality or status keywords and year-like
     * numbers, then collapses whitespace.
     */
    public static String cleanTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return title;
        }
        String cleaned = title;
        // The part after the last dot is dropped only when it matches one of the markers; a dot at
        // index 0 is never treated as a separator. For example "名字.更新至10集" becomes "名字".
        int lastDot = cleaned.lastIndexOf('.');
        if (lastDot > 0) {
            String suffix = cleaned.substring(lastDot + 1);
            if (suffix.matches("^(超前点播|更.*|VIP.*|会员.*|预告.*|花絮.*|正片.*)$")) {
                cleaned = cleaned.substring(0, lastDot);
            }
        }
        // The lazy patterns remove each bracket pair separately, both ASCII and full-width forms,
        // together with the text inside it.
        cleaned = cleaned.replaceAll("\\[.*?\\]", "");
        cleaned = cleaned.replaceAll("【.*?】", "");
        cleaned = cleaned.replaceAll("\\(.*?\\)", "");
        cleaned = cleaned.replaceAll("（.*?）", "");
        cleaned = cleaned.replaceAll("\\{.*?\\}", "");
        String[] noise = {
            "更新至", "更新到", "全集", "完结", "连载", "完整版", "HD", "4K", "2K",
            "1080P", "720P", "高清", "超清", "国语", "粤语", "中字", "英字", "双语"
        };
        // Plain replace also strips these keywords when they sit inside a longer word.
        for (String kw : noise) {
            cleaned = cleaned.replace(kw, "");
        }
        cleaned = cleaned.replaceAll("\\b(19|20)\\d{2}\\b", "");
        cleaned = cleaned.replaceAll("\\s+", " ");
        return cleaned.trim();
    }

    /**
     * Tries, in order: Chinese numerals after 第 with 集/话/期, Arabic digits after 第, ep or e, an
     * eight-digit date, and the first digit run left after quality tags are removed. It falls back
     * to "1". Example: "s01e03" skips the s01 digits and matches e03, giving "3".
     */
    public static String normalizeEpisode(String episode) {
        if (TextUtils.isEmpty(episode)) {
            return "1";
        }
        String lower = episode.toLowerCase().trim();
        // Runs on the original string; lowercasing does not affect Chinese characters.
        Matcher m = Pattern.compile("第([一二三四五六七八九十壹贰叁肆伍陆柒捌玖拾零]+)(?:集|话|期)").matcher(episode);
        if (m.find()) {
            Integer cn = parseChineseNumber(m.group(1));
            if (cn != null) return String.valueOf(cn);
        }
        Matcher m2 = Pattern.compile("(?:第|ep|e)\\s*(\\d+)(?:集|话|期)?", 2).matcher(lower);
        if (m2.find()) return String.valueOf(Integer.parseInt(m2.group(1)));
        // Date episodes come back as the bare yyyymmdd string, which selectEpisodeUrl recognizes
        // again with extractDate.
        String datePart = extractDate(episode);
        if (datePart != null) {
            return datePart;
        }
        // Tags such as 1080p are removed first so that their digits are not taken as the episode,
        // so "[1080P] 07" gives "7".
        String cleaned = lower.replaceAll("\\b(4k|2k|1080p|720p|hd|hdr|sdr|dv|atmos|aac|hevc|h265|h264|x264|x265|10bit|8bit)\\b", "");
        cleaned = cleaned.replaceAll("[\\[\\]【】()（）{}]", "").trim();
        Matcher m3 = Pattern.compile("(\\d+)").matcher(cleaned);
        // A digit run beyond int range makes parseInt throw NumberFormatException to the caller.
        if (m3.find()) return String.valueOf(Integer.parseInt(m3.group(1)));
        return "1";
    }

    /**
     * Always returns all four keys; number is the season as a string and is null when none is
     * found.
     */
    public static Map<String, String> parseTitle(String title) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(title)) {
            result.put("coreName", title);
            result.put("number", null);
            result.put("subtitle", null);
            result.put("versionType", null);
            return result;
        }
        String versionType = null;
        String clean = title;
        // "电视剧版" is removed before "剧版" so that no stray "电视" is left behind.
        if (title.contains("动画版") || title.contains("动漫版")) {
            versionType = "动漫";
            clean = title.replace("动画版", "").replace("动漫版", "");
        } else if (title.contains("剧版") || title.contains("电视剧版")) {
            versionType = "电视剧";
            clean = title.replace("电视剧版", "").replace("剧版", "");
        } else if (title.contains("电影版") || title.contains("剧场版")) {
            versionType = "电影";
            clean = title.replace("电影版", "").replace("剧场版", "");
        }
        String number = null;
        String subtitle = null;
        // Handles "name N：subtitle" in either colon width: "名字2：副题" gives number "2", subtitle
        // "副题" and name "名字".
        Matcher m1 = Pattern.compile("(\\d{1,4})[：:：](.*)").matcher(clean);
        if (m1.find()) {
            number = m1.group(1);
            String after = m1.group(2);
            if (after != null && !after.trim().isEmpty()) {
                subtitle = after.trim();
            }
            clean = clean.substring(0, m1.start());
        }
        // A plain colon splits off a subtitle only when its left side does not end in digits and
        // the right side is non-empty.
        if (subtitle == null) {
            int idx = clean.indexOf('：');
            if (idx < 0) idx = clean.indexOf(':');
            if (idx > 0 && idx < clean.length() - 1) {
                String left = clean.substring(0, idx).trim();
                String right = clean.substring(idx + 1).trim();
                if (!left.matches(".*\\d+$") && !right.isEmpty()) {
                    subtitle = right;
                    clean = left;
                }
            }
        }
        String coreName = clean;
        // A Chinese run followed by trailing Latin letters keeps only that Chinese run, so "名字ABC"
        // becomes "名字".
        Matcher m2 = Pattern.compile("([\\u4e00-\\u9fa5]+)([a-zA-Z]+)$").matcher(clean);
        if (m2.find()) {
            coreName = m2.group(1);
        }
        // A single word after the first space becomes the subtitle; two or more words there are
        // left in the name.
        if (coreName.contains(" ") && subtitle == null) {
            int idx = coreName.indexOf(" ");
            String right = coreName.substring(idx + 1).trim();
            if (!right.isEmpty() && !right.contains(" ")) {
                subtitle = right;
                coreName = coreName.substring(0, idx).trim();
            }
        }
        coreName = coreName.replaceAll("[！。，、；：？\"'()\\[\\]<>\\-]+$", "");
        // The season checks run only until one finds a number, and each removes every match of its
        // own pattern from the name.
        if (number == null) {
            Matcher m3 = Pattern.compile("第(\\d+)[季期部]").matcher(coreName);
            if (m3.find()) {
                number = m3.group(1);
                coreName = m3.replaceAll("");
            }
        }
        if (number == null) {
            Matcher m3 = Pattern.compile("第([一二三四五六七八九十壹贰叁肆伍陆柒捌玖拾零]+)[季期部]").matcher(coreName);
            if (m3.find()) {
                Integer cn = parseChineseNumber(m3.group(1));
                if (cn != null) {
                    number = String.valueOf(cn);
                    coreName = m3.replaceAll("");
                }
            }
        }
        if (number == null) {
            Matcher m3 = Pattern.compile("\\bS(\\d+)\\b", 2).matcher(coreName);
            if (m3.find()) {
                number = String.valueOf(Integer.parseInt(m3.group(1)));
                coreName = m3.replaceAll("");
            }
        }
        if (number == null) {
            // A bare trailing number counts as the season, so "名字 3" gives "3".
            Matcher m3 = Pattern.compile("\\s*(\\d{1,4})\\s*$").matcher(coreName);
            if (m3.find()) {
                number = m3.group(1);
                coreName = m3.replaceAll("");
            }
        }
        if (number == null) {
            Matcher m3 = Pattern.compile("([一二三四五六七八九十壹贰叁肆伍陆柒捌玖拾]+)\\s*$").matcher(coreName);
            if (m3.find()) {
                Integer cn = parseChineseNumber(m3.group(1));
                if (cn != null) {
                    number = String.valueOf(cn);
                    coreName = m3.replaceAll("");
                }
            }
        }
        coreName = coreName.replaceAll("\\s+", " ").trim();
        result.put("coreName", coreName);
        result.put("number", number);
        result.put("subtitle", subtitle);
        result.put("versionType", versionType);
        return result;
    }

    /**
     * Returns the first date found as an eight-digit yyyymmdd string, or null. The range check
     * only bounds the whole number to years 1900 through 2099, and month and day are not
     * validated.
     */
    public static String extractDate(String episode) {
        if (TextUtils.isEmpty(episode)) {
            return null;
        }
        // Takes the first eight consecutive digits, even when they are part of a longer run; if
        // that value is out of range, the separated form below is tried next.
        Matcher m = Pattern.compile("(\\d{8})").matcher(episode);
        if (m.find()) {
            try {
                int date = Integer.parseInt(m.group(1));
                if (date >= 19000101 && date <= 21000000) {
                    return m.group(1);
                }
            } catch (NumberFormatException ignored) {}
        }
        // Separators are optional and may differ, so yyyy-mm-dd, yyyy/mm/dd and yyyy.mm.dd all
        // collapse to the same eight digits.
        Matcher m2 = Pattern.compile("(\\d{4})[-/.]?(\\d{2})[-/.]?(\\d{2})").matcher(episode);
        if (m2.find()) {
            String combined = m2.group(1) + m2.group(2) + m2.group(3);
            try {
                int date = Integer.parseInt(combined);
                if (date >= 19000101 && date <= 21000000) {
                    return combined;
                }
            } catch (NumberFormatException ignored) {}
        }
        return null;
    }
}
