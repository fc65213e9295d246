/*
 * Describes one content site: Gson reads it from JSON, the app database stores it, and components
 * pass it to each other as a Parcelable. Getters turn missing values into defaults (empty strings,
 * type 0, a 15-second timeout, searchable and changeable 1), so callers rarely see null. The
 * boolean setters store 1 for true and 2 for false, but they never change a switch holding 0.
 * mergeFrom carries the saved switch values over any switch in this object that isn't 0. Equality
 * depends only on the key.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.gson.ExtAdapter;

import java.util.Collections;
import java.util.List;

import okhttp3.Headers;

public final class SiteConfig implements Parcelable {
    public static final Creator<SiteConfig> CREATOR = new Creator() {
        @Override
    public final Object createFromParcel(Parcel source) {
      return new SiteConfig(source);
    }

    @Override
    public final Object[] newArray(int size) {
      return new SiteConfig[size];
    }

    };
    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;
    @SerializedName("api")
    private String api;
    @SerializedName("ext")
    @JsonAdapter(ExtAdapter.class)
    private String ext;
    @SerializedName("jar")
    private String jar;
    @SerializedName("click")
    private String click;
    @SerializedName("playUrl")
    private String playUrl;
    @SerializedName("type")
    private Integer type;
    @SerializedName("timeout")
    private Integer timeout;
    @SerializedName("playerType")
    private Integer playerType;
    @SerializedName("changeable")
    private Integer changeable;
    @SerializedName("searchable")
    private Integer searchable;
    @SerializedName("indexs")
    private Integer indexs;
    @SerializedName("categories")
    private List<String> categories;
    @SerializedName("style")
    private PosterLayout style;
    @SerializedName("zddanmu")
    private Integer zddanmu;
    @SerializedName("header")
    private JsonElement header;

    /**
     * Sent through the parcel as a single byte: 1 for true, 0 for false.
     */
    public boolean selected;

    /**
     * Builds a site with the key "all" and the given name. Every other field stays null, so the
     * getters return their defaults.
     */
    public static SiteConfig createNamed(String name) {
        SiteConfig site = new SiteConfig();
        site.setKey("all");
        site.name = name;
        return site;
    }

    public final PosterLayout getStyle(PosterLayout defaultStyle) {
        // Uses the site's own style first, then the given default, and creates
        // PosterLayout.createDefault() only when both are null.
        PosterLayout style = this.style != null ? this.style : (defaultStyle == null ? PosterLayout.createDefault(): defaultStyle);
        return style;
    }

    public final SiteConfig mergeFrom() {
        // Looks up the saved copy by key. getKey turns a null key into "", so the lookup always
        // receives a string.
        SiteConfig database = AppDatabase.get().getSiteDao().find(this.getKey());
        SiteConfig result;
        if (database == null) {
            result = this;
        } else {
            // A switch at 0 is left alone. Otherwise the saved value replaces it, raised to at
            // least 1: a saved 2 keeps the switch off, and a saved 0 or 1 gives 1.
            if (this.getChangeable() != 0) {
                Integer changeable = Math.max(1, database.getChangeable());
                this.setChangeableValue(changeable);
            }

            if (this.getSearchable() != 0) {
                Integer searchable = Math.max(1, database.getSearchable());
                this.setSearchableValue(searchable);
            }

            // Returns this either way; the saved object only supplies the two switches.
            result = this;
        }

        return result;
    }

    public final boolean isIndexed() {
        // When the global index option is on, a missing indexs counts as indexed; when it is off,
        // only an explicit 1 does. For example, indexs null gives true or false depending on that
        // option, and indexs 2 gives false either way.
        boolean indexed = NullChecks.isIndexEnabled();
        Integer value;
        if (indexed) {
            value = this.indexs;
            if (value == null || value == 1) {
                indexed = true;
                return indexed;
            }
        }

        value = this.indexs;
        if ((value == null ? 0 : value) == 1) {
            indexed = true;
        } else {
            indexed = false;
        }

        return indexed;
    }

    public final Headers getHeaders() {
        // Converts the raw header JSON to a map of names to values and builds OkHttp headers from
        // it.
        return Headers.of(JsonUtils.toStringMap(this.header));
    }

    public static SiteConfig withKey(String key) {
        SiteConfig siteBean = new SiteConfig();
        siteBean.key = key;
        return siteBean;
    }

    public final void setChangeableValue(Integer value) {
        this.changeable = value;
    }

    public final String getPlayUrl() {
        // Null and empty both come back as "", as in the other string getters.
        return TextUtils.isEmpty(this.playUrl) ? "" : this.playUrl;
    }

    public final int getPlayerType() {
        // A missing value gives -1. Values above 2 are capped, so 5 gives 2, while smaller values
        // pass through unchanged.
        return this.playerType == null ? -1 : Math.min(this.playerType, 2);
    }

    public final List<String> getCategories() {
        List<String> categories = this.categories;
        if (this.categories == null) {
            // When no categories were loaded, returns the shared immutable empty list, so callers
            // cannot add to it.
            categories = Collections.emptyList();
        }

        return categories;
    }

    public final void setExt(String ext) {
        // Stored trimmed; a null argument throws NullPointerException.
        this.ext = ext.trim();
    }

    public SiteConfig() {
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final int describeContents() {
        return 0;
    }

    public final Integer getSearchable() {
        // A missing value counts as 1, so a site without the field is searchable.
        return this.searchable == null ? 1 : this.searchable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SiteConfig)) {
            return false;
        } else {
            SiteConfig other = (SiteConfig) obj;
            // Compares keys only, with null keys read as "", so two sites whose keys are both null
            // or empty are equal.
            return this.getKey().equals(other.getKey());
        }
    }

    public final SiteConfig setSearchable(boolean enabled) {
        // Changes the switch only if it isn't 0: true stores 1 and false stores 2. A missing value
        // reads as 1, so setSearchable(false) stores 2. Returns this so calls can be chained.
        if (this.getSearchable().intValue() != 0) {
            Integer searchable = enabled ? 1 : 2;
            this.setSearchableValue(searchable);
        }

        return this;
    }

    public final Integer getChangeable() {
        // A missing value counts as 1, which isChangeable treats as changeable.
        return this.changeable == null ? 1 : this.changeable;
    }

    public final void setSearchableValue(Integer value) {
        this.searchable = value;
    }

    public final String getName() {
        return TextUtils.isEmpty(this.name) ? "" : this.name;
    }

    public final Integer getTimeout() {
        // Stored in seconds and returned in milliseconds: a missing value gives 15000, 10 gives
        // 10000, and 0 or negative values are raised to 1 second (1000).
        return this.timeout == null ? 15000 : Math.max(this.timeout, 1) * 1000;
    }

    public final Integer getType() {
        return this.type == null ? 0 : this.type;
    }

    public final String getClick() {
        return TextUtils.isEmpty(this.click) ? "" : this.click;
    }

    public final int getZddanmu() {
        return this.zddanmu == null ? 0 : this.zddanmu;
    }

    public final boolean isChangeable() {
        return this.getChangeable() == 1;
    }

    public final String getExt() {
        return TextUtils.isEmpty(this.ext) ? "" : this.ext;
    }

    public final boolean isEmpty() {
        // True only when both the key and the name are null or empty.
        return this.getKey().isEmpty() && this.getName().isEmpty();
    }

    public final JsonElement getHeaderJson() {
        return this.header;
    }

    public final boolean isSearchable() {
        return this.getSearchable().intValue() == 1;
    }

    public final void save() {
        // Saves through the same site DAO that mergeFrom reads from.
        AppDatabase.get().getSiteDao().insertOrUpdate(this);
    }

    public final String getJar() {
        return TextUtils.isEmpty(this.jar) ? "" : this.jar;
    }

    public final String getKey() {
        return TextUtils.isEmpty(this.key) ? "" : this.key;
    }

    public final void setApi(String api) {
        this.api = api;
    }

    public final SiteConfig setChangeable(boolean enabled) {
        // Same rule as setSearchable: 0 stays as it is; otherwise true gives 1 and false gives 2.
        if (this.getChangeable() != 0) {
            Integer changeable = enabled ? 1 : 2;
            this.setChangeableValue(changeable);
        }

        return this;
    }

    /** Whether the site takes part in search (the site list's mode 1). */
    public final boolean source() {
        return this.isSearchable();
    }

    public final SiteConfig setSource(boolean enabled) {
        // Delegates to setSearchable, so a switch at 0 stays unchanged.
        return this.setSearchable(enabled);
    }

    /** Whether playback may change over to this site (the site list's mode 2). */
    public final boolean permit() {
        return this.isChangeable();
    }

    public final SiteConfig setPermit(boolean enabled) {
        return this.setChangeable(enabled);
    }

    /** Stores the site's switches. */
    public final void strict() {
        this.save();
    }

    /** The site's timeout in milliseconds. */
    public final int lambda() {
        // Unboxes getTimeout, so a missing value yields 15000.
        return this.getTimeout();
    }

    public final String getApi() {
        return TextUtils.isEmpty(this.api) ? "" : this.api;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor exactly, with searchable written
        // before changeable; a mismatch would shift every later field.
        dest.writeString(this.key);
        dest.writeString(this.name);
        dest.writeString(this.api);
        dest.writeString(this.ext);
        dest.writeString(this.jar);
        dest.writeString(this.click);
        dest.writeString(this.playUrl);
        // writeValue keeps null Integers as null, so after unparceling the getters still apply
        // their defaults.
        dest.writeValue(this.type);
        dest.writeValue(this.timeout);
        dest.writeValue(this.playerType);
        dest.writeValue(this.searchable);
        dest.writeValue(this.changeable);
        dest.writeValue(this.indexs);
        dest.writeStringList(this.categories);
        dest.writeParcelable(this.style, flags);
        dest.writeValue(this.zddanmu);
        dest.writeByte((byte)(this.selected ? 1 : 0));

    }

    public SiteConfig(Parcel in) {
        this.key = in.readString();
        this.name = in.readString();
        this.api = in.readString();
        this.ext = in.readString();
        this.jar = in.readString();
        this.click = in.readString();
        this.playUrl = in.readString();
        // Reads back in the order writeToParcel wrote. readValue returns null where null was
        // written.
        this.type = (Integer)in.readValue(Integer.class.getClassLoader());
        this.timeout = (Integer)in.readValue(Integer.class.getClassLoader());
        this.playerType = (Integer)in.readValue(Integer.class.getClassLoader());
        this.searchable = (Integer)in.readValue(Integer.class.getClassLoader());
        this.changeable = (Integer)in.readValue(Integer.class.getClassLoader());
        this.indexs = (Integer)in.readValue(Integer.class.getClassLoader());
        this.categories = in.createStringArrayList();
        this.style = (PosterLayout)in.readParcelable(PosterLayout.class.getClassLoader());
        this.zddanmu = (Integer)in.readValue(Integer.class.getClassLoader());
        // Any non-zero byte reads back as selected.
        this.selected = in.readByte() != 0;

    }

}
