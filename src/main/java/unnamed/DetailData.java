/*
 * Holds one parsed source response: videos, categories, filters, play URL, headers, subtitles and
 * status fields. It is built from JSON through the app's Gson or from rss XML through Simple. The
 * static factories choose the parser and fall back through looser JSON repairs. Parsing ends in
 * normalize, which runs each class's, video's and subtitle's own step. Getters turn nulls into "",
 * 0 or empty collections, and only classes and videos survive Parcel transfer.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.gson.FilterAdapter;
import com.ixtevex.android.tv.gson.ExtAdapter;
import com.ixtevex.android.tv.gson.UrlAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Persister;

@Root(name = "rss", strict = false)
public final class DetailData implements Parcelable
{
    @SerializedName("url")
    @JsonAdapter(UrlAdapter.class)
    private UrlSource url;
    @SerializedName("flag")
    private String flag;
    @SerializedName("header")
    private com.google.gson.JsonElement header;
    @SerializedName("parse")
    private Integer parse;
    @SerializedName("jx")
    private Integer jx;
    @SerializedName("danmaku")
    private String danmaku;
    @SerializedName("format")
    private String format;
    @SerializedName("playUrl")
    private String playUrl;
    @SerializedName("key")
    private String key;
    @SerializedName("jxFrom")
    private String jxFrom;
    @JsonAdapter(ExtAdapter.class)
    @SerializedName("msg")
    private String msg;
    @JsonAdapter(FilterAdapter.class)
    @SerializedName("filters")
    private LinkedHashMap<String, List<FilterItem>> filters;
    @SerializedName("code")
    private Integer code;
    @SerializedName("list")
    @ElementList(entry = "video", inline = true, required = false)
    @Path("list")
    private List<QuickItem> videos;
    @SerializedName("click")
    private String click;
    @SerializedName("pagecount")
    private Integer pageCount;
    @SerializedName("subs")
    private List<MediaEntry> subs;
    @SerializedName("class")
    @ElementList(entry = "ty", inline = true, required = false)
    @Path("class")
    private List<VodClass> classes;

    public static final Creator<DetailData> CREATOR = new Creator<DetailData>()
    {
        public DetailData createFromParcel(Parcel source)
        {
            return new DetailData(source);
        }

        public DetailData[] newArray(int size)
        {
            return new DetailData[size];
        }
    };

    public DetailData()
    {
    }

    /**
     * Reads classes and then videos, the same order writeToParcel writes them; every other field
     * stays null and falls back to its getter default.
     */
    public DetailData(Parcel in)
    {
        ClassLoader classLoader = VodClass.class.getClassLoader();
        classes = new ArrayList<>();
        in.readList(this.classes, classLoader);
        videos = in.createTypedArrayList(QuickItem.CREATOR);
    }

    /**
     * Maps null and "" to "", so the string getters never return null.
     */
    private static String notEmpty(String s)
    {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    /**
     * Tries Gson three ways: as is, then after removing stray backslashes, then after a targeted
     * repair. Returns an empty DetailData when json is null or every attempt fails.
     */
    public static DetailData parseWithCleanup(String json)
    {
        if (json == null) return new DetailData();
        try
        {
            return App.gsonHolder.gson.fromJson(json, DetailData.class);
        }
        catch (Exception ex)
        {
            try
            {
                // Drops a backslash before a CJK ideograph (U+4E00 to U+9FFF) or before any
                // character that is not a legal JSON escape, then turns \/ into /; for example
                // a\Gb becomes aGb.
                String cleanJson = json.replaceAll("\\\\(?=[\u4e00-\u9fff])", "")
                                      .replaceAll("\\\\(?=[^\"\\\\bfnrt/u])", "")
                                      .replace("\\/", "/");

                DetailData result = App.gsonHolder.gson.fromJson(cleanJson, DetailData.class);
                // getVideos never returns null, so the logged count is 0 when the list is absent.
                android.util.Log.d("Result", "JSON cleanup successful, parsed " + result.getVideos().size() + " items");
                return result;
            }
            catch (Exception ex2)
            {
                android.util.Log.e("Result", "JSON parsing failed after cleanup: " + ex2.getMessage());

                // The last repair is attempted only for input that contains a "list":[ array.
                if (json != null && json.contains("\"list\":["))
                {
                    try
                    {
                        // Strips a backslash before G, before a fixed set of single CJK
                        // characters, and then before any CJK ideograph.
                        String fixedJson = json.replace("\\G", "G")
                                               .replace("\\\u676d", "\u676d")
                                               .replace("\\\u5dde", "\u5dde")
                                               .replace("\\\u5e7f", "\u5e7f")
                                               .replace("\\\u64ad", "\u64ad")
                                               .replace("\\\u65b0", "\u65b0")
                                               .replace("\\\u4e3b", "\u4e3b")
                                               .replaceAll("\\\\([\u4e00-\u9fff])", "$1");

                        DetailData result = App.gsonHolder.gson.fromJson(fixedJson, DetailData.class);
                        // The repaired result is accepted only with at least one video; otherwise
                        // control falls through to the empty result below.
                        if (result != null && result.getVideos().size() > 0)
                        {
                            android.util.Log.d("Result", "Manual fix successful, parsed " + result.getVideos().size() + " items");
                            return result;
                        }
                    }
                    catch (Exception ex3)
                    {
                        android.util.Log.e("Result", "All JSON parsing methods failed");
                    }
                }

                return new DetailData();
            }
        }
    }

    public static DetailData parseLenient(String json)
    {
        DetailData result = parseWithCleanup(json);
        // parseWithCleanup can hand back null when Gson returns null without throwing, for example
        // on empty input; that case becomes an empty DetailData with no normalization.
        return (result == null) ? new DetailData() : result.normalize();
    }

    public static DetailData ofMessage(String message)
    {
        DetailData empty = new DetailData();
        empty.msg = message;
        return empty;
    }

    public static DetailData fromClass(String json)
    {
        // The JSON is read as one VodClass object and wrapped in a one-element, fixed-size list.
        List<VodClass> classes = Arrays.asList(App.gsonHolder.gson.fromJson(json, VodClass.class));
        DetailData result = new DetailData();
        result.setClasses(classes);
        return result.normalize();
    }

    public static DetailData parseByMode(int mode, String json)
    {
        DetailData result;
        // Mode 0 reads rss XML through Simple, mapping list/video to videos and class/ty to
        // classes, and any failure yields an empty DetailData; every other mode takes the lenient
        // JSON path.
        if (mode == 0)
        {
            try
            {
                Persister persister = new Persister();
                result = persister.read(DetailData.class, json);
                // normalize changes the object in place, so ignoring its return value is enough.
                result.normalize();
            }
            catch (Exception ex)
            {
                result = new DetailData();
            }
        }
        else
        {
            result = parseLenient(json);
        }
        return result;
    }

    public static DetailData ofVideo(QuickItem item)
    {
        // Arrays.asList gives a fixed-size list, so the videos of this result cannot be added to.
        List<QuickItem> list = Arrays.asList(item);
        DetailData result = new DetailData();
        result.setVideos(list);
        return result;
    }

    public void setParse(Integer parse)
    {
        this.parse = parse;
    }

    public void setClasses(List<VodClass> classes)
    {
        // An empty list is ignored and the existing classes are kept; a null list throws from
        // size().
        if (classes.size() > 0) this.classes = classes;
    }

    public void setHeaderIfAbsent(JsonElement header)
    {
        // Only the first header set is kept; later calls do nothing once one is present.
        if (this.header == null) this.header = header;
    }

    public JsonElement getHeader()
    {
        return header;
    }

    public String getMsg()
    {
        Integer v = code; int code = (v == null) ? 0 : v;
        // msg is exposed only while code is 0. For example, code 1 with msg "ok" gives "", so
        // hasMsg is false.
        return (notEmpty(msg).length() > 0 && code == 0) ? msg : "";
    }

    public boolean hasMsg()
    {
        return getMsg().length() > 0;
    }

    public String getKey()
    {
        return notEmpty(key);
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getFormat()
    {
        return format;
    }

    public String getClick()
    {
        return notEmpty(click);
    }

    public void setClick(String click)
    {
        this.click = click;
    }

    public String getDanmaku()
    {
        return notEmpty(danmaku);
    }

    public String getJxFrom()
    {
        return notEmpty(jxFrom);
    }

    public String getFlag()
    {
        return notEmpty(flag);
    }

    public void setFlag(String flag)
    {
        this.flag = flag;
    }

    public Integer getPageCount()
    {
        Integer v = pageCount;
        return (v == null) ? 0 : v;
    }

    public Integer getParse()
    {
        Integer v = parse;
        // A null parse reads as 0; getParseOrDefault lets the caller choose the fallback instead.
        return (v == null) ? 0 : v.intValue();
    }

    public Integer getParseOrDefault(Integer def)
    {
        Integer v = parse;
        return (v == null) ? def : v;
    }

    public Integer getJx()
    {
        Integer v = jx;
        return (v == null) ? 0 : v;
    }

    public LinkedHashMap<String, List<FilterItem>> getFilters()
    {
        LinkedHashMap<String, List<FilterItem>> m = filters;
        // The fallback map is created fresh on each call and never stored, so entries put into it
        // are lost; getSubs and getSource behave the same way.
        return (m == null) ? new LinkedHashMap<>() : m;
    }

    public List<VodClass> getClasses()
    {
        List<VodClass> l = classes;
        // The empty fallback list is immutable, so callers must not add to it.
        return (l == null) ? Collections.emptyList() : l;
    }

    public List<QuickItem> getVideos()
    {
        List<QuickItem> l = videos;
        return (l == null) ? Collections.emptyList() : l;
    }

    public void setVideos(List<QuickItem> videos)
    {
        this.videos = videos;
    }

    public List<MediaEntry> getSubs()
    {
        List<MediaEntry> l = subs;
        return (l == null) ? new ArrayList<>() : l;
    }

    public String getPlayUrl()
    {
        return notEmpty(playUrl);
    }

    public void setPlayUrl(String playUrl)
    {
        this.playUrl = playUrl;
    }

    public UrlSource getSource()
    {
        UrlSource s = url;
        return (s == null) ? new UrlSource() : s;
    }

    public void setSource(UrlSource url)
    {
        this.url = url;
    }

    public void setSourceUrl(String playUrl)
    {
        UrlSource u = getSource();
        u.setUrl(playUrl);
        // getSource may have returned a fresh UrlSource, so it is stored back to keep the new url.
        this.url = u;
    }

    public String getFullPlayUrl()
    {
        // Joins the playUrl prefix with the source url; with no playUrl it is just the source url.
        return getPlayUrl() + getSource().getUrl();
    }

    public Map<String, String> getHeaders()
    {
        return JsonUtils.toStringMap(this.header);
    }

    public String toString()
    {
        return App.gsonHolder.gson.toJson(this);
    }

    public DetailData normalize()
    {
        // Per-item normalization runs only while StringCodec is disabled; either way this object
        // is returned for chaining.
        if (!StringCodec.isEnabled())
        {
            List<VodClass> classes = getClasses();
            for (VodClass vc : classes) vc.normalize();

            List<QuickItem> videos = getVideos();
            for (QuickItem video : videos) video.normalize();

            List<MediaEntry> subList = getSubs();
            for (MediaEntry sub : subList) sub.decodeName();
        }
        return this;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Only classes and videos are written, in the order the Parcel constructor reads them.
        parcel.writeList(classes);
        parcel.writeTypedList(videos);
    }
}
