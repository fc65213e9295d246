/*
 * The JSON data file is read again on every call, so edits to it show in the next answer without a
 * restart. Play requests return before any data lookup and echo the given address. Only category
 * and search answers are paged by the file's pagesize: home and detail always report page 1 of 1.
 * Home answers alone carry the class list and, for type 4, the per-class year filters.
 */
package stubs;

/*
 * Stand-in for a video site's API, in the three forms the app's site types request: type 0 XML
 * (/vod/xml), type 1 JSON (/vod/json) and type 4 JSON (/vod/t4). Every answer is computed from the
 * request against stubs/data/videos.json: home (no parameters, or filter=true), category (t, pg and,
 * for type 4, ext: Base64 JSON of filters), detail (ids), search (wd, pg) and, for type 4, play
 * (play, flag).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class VideoSite {
    private final StubServer server;

    VideoSite(StubServer server) {
        this.server = server;
    }

    /** {content type, body} for the form ("xml", "json" or "t4"), or null for another form. */
    String[] answer(String form, Map<String, String> params) throws IOException {
        if (!form.equals("xml") && !form.equals("json") && !form.equals("t4")) return null;
        JsonObject data = JsonParser.parseString(server.text("videos.json")).getAsJsonObject();
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement video : data.getAsJsonArray("videos")) videos.add(video.getAsJsonObject());
        int pageSize = data.get("pagesize").getAsInt();
        if (form.equals("t4") && params.containsKey("play")) {
            JsonObject play = new JsonObject();
            play.addProperty("parse", 0);
            play.addProperty("url", params.get("play"));
            return new String[]{"application/json", play.toString()};
        }

        boolean detail = params.containsKey("ids");
        boolean home = !detail && !params.containsKey("t") && !params.containsKey("wd");
        List<JsonObject> found = new ArrayList<>();
        if (detail) {
            List<String> ids = Arrays.asList(params.get("ids").split(","));
            for (JsonObject video : videos) if (ids.contains(str(video, "vod_id"))) found.add(video);
        } else if (params.containsKey("wd")) {
            String word = params.get("wd").trim().toLowerCase();
            for (JsonObject video : videos) if (!word.isEmpty() && str(video, "vod_name").toLowerCase().contains(word)) found.add(video);
        } else if (params.containsKey("t")) {
            JsonObject filters = form.equals("t4") ? filters(params.get("ext")) : new JsonObject();
            for (JsonObject video : videos) {
                boolean match = str(video, "type_id").equals(params.get("t"));
                for (String key : filters.keySet()) {
                    String value = filters.get(key).getAsString();
                    if (!value.isEmpty() && !value.equals(str(video, "vod_" + key))) match = false;
                }
                if (match) found.add(video);
            }
        } else {
            found.addAll(videos);
        }

        int total = found.size();
        int pageCount = 1;
        int page = 1;
        if (!detail && !home) {
            pageCount = Math.max(1, (total + pageSize - 1) / pageSize);
            try {
                page = Math.max(1, Integer.parseInt(params.getOrDefault("pg", "1")));
            } catch (NumberFormatException e) {
                page = 1;
            }
            found = found.subList(Math.min(total, (page - 1) * pageSize), Math.min(total, page * pageSize));
        }
        JsonArray classes = home ? data.getAsJsonArray("classes") : null;
        if (form.equals("xml")) return new String[]{"text/xml", xml(found, classes, detail, page, pageCount, pageSize, total)};

        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", "数据列表");
        reply.addProperty("page", page);
        reply.addProperty("pagecount", pageCount);
        reply.addProperty("limit", pageSize);
        reply.addProperty("total", total);
        JsonArray list = new JsonArray();
        for (JsonObject video : found) list.add(detail ? video : brief(video));
        reply.add("list", list);
        if (classes != null) reply.add("class", classes);
        if (classes != null && form.equals("t4")) reply.add("filters", yearFilters(classes, videos));
        return new String[]{"application/json", reply.toString()};
    }

    /** A list entry: the detail's fields less the play and description fields. */
    private static JsonObject brief(JsonObject video) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"vod_id", "type_id", "vod_name", "vod_pic", "vod_remarks", "vod_year"}) {
            if (video.has(key)) item.add(key, video.get(key));
        }
        return item;
    }

    /** Type 4's filters: per class, a year filter with the years its videos have. */
    private static JsonObject yearFilters(JsonArray classes, List<JsonObject> videos) {
        JsonObject filters = new JsonObject();
        for (JsonElement element : classes) {
            String typeId = str(element.getAsJsonObject(), "type_id");
            TreeSet<String> years = new TreeSet<>();
            for (JsonObject video : videos) if (str(video, "type_id").equals(typeId)) years.add(str(video, "vod_year"));
            JsonArray values = new JsonArray();
            values.add(option("全部", ""));
            for (String year : years.descendingSet()) values.add(option(year, year));
            JsonObject filter = new JsonObject();
            filter.addProperty("key", "year");
            filter.addProperty("name", "年份");
            filter.add("value", values);
            JsonArray list = new JsonArray();
            list.add(filter);
            filters.add(typeId, list);
        }
        return filters;
    }

    private static JsonObject option(String name, String value) {
        JsonObject option = new JsonObject();
        option.addProperty("n", name);
        option.addProperty("v", value);
        return option;
    }

    /** Type 4's ext: Base64 of a JSON object of filter values; none when absent or unreadable. */
    private static JsonObject filters(String ext) {
        if (ext == null || ext.isEmpty()) return new JsonObject();
        try {
            return JsonParser.parseString(new String(Base64.getDecoder().decode(ext), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String xml(List<JsonObject> videos, JsonArray classes, boolean detail, int page, int pageCount, int pageSize, int total) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"5.1\">");
        xml.append("<list page=\"").append(page).append("\" pagecount=\"").append(pageCount)
                .append("\" pagesize=\"").append(pageSize).append("\" recordcount=\"").append(total).append("\">");
        for (JsonObject video : videos) {
            xml.append("<video>");
            element(xml, "id", str(video, "vod_id"));
            element(xml, "tid", str(video, "type_id"));
            element(xml, "name", str(video, "vod_name"));
            element(xml, "pic", str(video, "vod_pic"));
            element(xml, "note", str(video, "vod_remarks"));
            element(xml, "year", str(video, "vod_year"));
            if (detail) {
                element(xml, "area", str(video, "vod_area"));
                element(xml, "actor", str(video, "vod_actor"));
                element(xml, "director", str(video, "vod_director"));
                element(xml, "des", str(video, "vod_content"));
                // One dd per flag: the flags and their episode lists are split by "$$$".
                String[] flags = str(video, "vod_play_from").split("\\$\\$\\$");
                String[] urls = str(video, "vod_play_url").split("\\$\\$\\$");
                xml.append("<dl>");
                for (int i = 0; i < flags.length && i < urls.length; i++) {
                    xml.append("<dd flag=\"").append(escape(flags[i])).append("\">").append(escape(urls[i])).append("</dd>");
                }
                xml.append("</dl>");
            }
            xml.append("</video>");
        }
        xml.append("</list>");
        if (classes != null) {
            xml.append("<class>");
            for (JsonElement element : classes) {
                JsonObject type = element.getAsJsonObject();
                xml.append("<ty id=\"").append(escape(str(type, "type_id"))).append("\">").append(escape(str(type, "type_name"))).append("</ty>");
            }
            xml.append("</class>");
        }
        return xml.append("</rss>").toString();
    }

    private static void element(StringBuilder xml, String name, String value) {
        xml.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
