/*
 * Holds a video entry that Gson fills from JSON or Simple XML fills from a <video> element, and
 * passes between screens as a Parcelable. The getters trim their text and turn null into "", so
 * views can bind them directly. The many aliases, such as title, imageUrl and getPrimaryText, all
 * come down to name, remarks, pic and the site name. After an XML read, commit rebuilds the play
 * fields from the <dl> map. normalize rewrites name and remarks in place.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.SerializedName;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

import java.util.LinkedHashMap;

/**
 * One video of a site's list (home, category or search): read from the site's JSON ("vod_*" keys)
 * or from its XML &lt;video&gt; entries. site is the site a search result came from, null for the
 * current site's own lists.
 */
@Root(name = "video", strict = false)
public final class QuickItem implements Parcelable {
    @Element(name = "id", required = false)
    @SerializedName("vod_id")
    private String id;
    @Element(name = "name", required = false)
    @SerializedName("vod_name")
    private String name;
    @Element(name = "pic", required = false)
    @SerializedName("vod_pic")
    private String pic;
    @Element(name = "note", required = false)
    @SerializedName("vod_remarks")
    private String remarks;
    @Element(name = "year", required = false)
    @SerializedName("vod_year")
    private String year;
    /** The detail's fields: XML &lt;actor&gt;, &lt;director&gt;, &lt;des&gt; and the episodes of each flag, &lt;dl&gt;&lt;dd flag="..."&gt;. */
    @Element(name = "actor", required = false)
    @SerializedName("vod_actor")
    private String actor;
    @Element(name = "director", required = false)
    @SerializedName("vod_director")
    private String director;
    @Element(name = "des", required = false)
    @SerializedName("vod_content")
    private String content;
    @ElementMap(name = "dl", entry = "dd", key = "flag", attribute = true, required = false)
    private transient LinkedHashMap<String, String> plays;
    @SerializedName("vod_play_from")
    private String playFrom;
    @SerializedName("vod_play_url")
    private String playUrl;

    /**
     * Neither field is read from the site's data: both are transient for Gson and neither is
     * annotated for XML.
     */
    public transient SiteConfig site;
    public transient VodClass parent;

    public static final Creator<QuickItem> CREATOR = new Creator<QuickItem>() {
        @Override
        public QuickItem createFromParcel(Parcel in) {
            return new QuickItem(in);
        }

        @Override
        public QuickItem[] newArray(int size) {
            return new QuickItem[size];
        }
    };

    public QuickItem() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public QuickItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        pic = in.readString();
        remarks = in.readString();
        year = in.readString();
        // Only id, name, pic, remarks, year and site travel through a parcel. In the copy, actor,
        // director, content, the play fields and parent are null.
        site = in.readParcelable(SiteConfig.class.getClassLoader());
    }

    private static String notEmpty(String s) {
        // Null and "" both become "". Other text loses its surrounding spaces, so "  Name " reads
        // as "Name".
        return TextUtils.isEmpty(s) ? "" : s.trim();
    }

    public String getId() {
        return notEmpty(id);
    }

    public String getName() {
        return notEmpty(name);
    }

    public String getPic() {
        return notEmpty(pic);
    }

    public String getRemarks() {
        return notEmpty(remarks);
    }

    /** The year, shown as a note on the card. */
    public String getNote() {
        return notEmpty(year);
    }

    /** The name of the site a search result came from. */
    public String getBadgeText() {
        // Items of the current site have no site and show no badge.
        return site == null ? "" : site.getName();
    }

    public String getKey() {
        return site == null ? "" : site.getKey();
    }

    public VodClass getParent() {
        return parent;
    }

    public int getNameVisibility() {
        // A card hides its title when the name is empty or only spaces, because getName trims
        // first.
        return getName().isEmpty() ? View.GONE : View.VISIBLE;
    }

    public int getVisibility() {
        return getNameVisibility();
    }

    public String getImageUrl() {
        return getPic();
    }

    public String title() {
        return getName();
    }

    public String subtitle() {
        return getRemarks();
    }

    public int titleVisibility() {
        return getNameVisibility();
    }

    public String imageUrl() {
        return getPic();
    }

    public String getPrimaryText() {
        return getName();
    }

    public String getSecondaryText() {
        return getRemarks();
    }

    public String getTertiaryText() {
        return getBadgeText();
    }

    /** Puts the shown texts into the app's Chinese script. */
    public void normalize() {
        name = StringCodec.normalize(name);
        remarks = StringCodec.normalize(remarks);
    }

    /** An XML video's flags and episode lists in the JSON form, "$$$" between flags. */
    @Commit
    private void commit() {
        // JSON items have no map and keep the play fields they were read with.
        if (plays == null) return;
        // An empty <dd> is a flag without episodes, which the detail leaves out.
        plays.replaceAll((flag, urls) -> urls == null ? "" : urls);
        // The LinkedHashMap keeps document order, so keys and values line up: flags A and B with
        // urls u1 and u2 give playFrom "A$$$B" and playUrl "u1$$$u2".
        playFrom = TextUtils.join("$$$", plays.keySet());
        playUrl = TextUtils.join("$$$", plays.values());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeString(remarks);
        dest.writeString(year);
        dest.writeParcelable(site, flags);
    }
}
