/*
 * Gson-mapped source entry with a url, type, name and an ext block, plus static factories. Getters
 * replace missing values: an empty name or url becomes "", a null type becomes 0, and a null ext
 * is created on first access. Two items are equal when their names match after that replacement.
 */
package unnamed;

import android.text.TextUtils;

import com.fsttaf.viq.R;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.ixtevex.android.tv.App;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SourceItem
{
    public String label;
    public boolean expanded;

    public static SourceItem ofTypeAndUrl(Integer type, String url)
    {
        SourceItem bootstraps = new SourceItem();
        bootstraps.type = type;
        bootstraps.url = url;

        return bootstraps;
    }

    public static SourceItem createParseGod()
    {
        SourceItem bootstraps = new SourceItem();
        // The name comes from a string resource, the type is 4 and the url stays null.
        bootstraps.name = Dimens.getString(R.string.parse_god);
        bootstraps.type = 4;
        return bootstraps;
    }

    public static SourceItem ofName(String name)
    {
        SourceItem bootstraps = new SourceItem();
        bootstraps.name = name;
        return bootstraps;
    }

    public final String getName()
    {
        return TextUtils.isEmpty(this.name) ? "" : this.name;
    }

    public final Map<String, String> getHeaderMap()
    {
        // getExtra creates a missing ext first, so only the header, which may be null, reaches
        // JsonUtils.
        return JsonUtils.toStringMap(getExtra().getHeader());
    }

    public final String getUrl()
    {
        // Non-empty urls always pass through UrlUtil.convert; missing ones return an empty
        // string.
        return TextUtils.isEmpty(this.url) ? "" : UrlUtil.convert(this.url);
    }

    public final Integer getType()
    {
        if (this.type == null)
            return Integer.valueOf(0);
        return this.type;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (!(o instanceof SourceItem))
            return false;
        SourceItem sourceItem = (SourceItem)o;
        // Items with a null name and an empty name compare equal, because both read as "".
        return getName().equals(sourceItem.getName());
    }

    public final ExtraInfo getExtra()
    {
        // Once created the ext is kept, so Gson later writes it as an empty object.
        if (this.extra == null)
            this.extra = new ExtraInfo();
        return this.extra;
    }

    @SerializedName("url")
    private String url;

    @SerializedName("type")
    private Integer type;

    @SerializedName("name")
    private String name;

    @SerializedName("ext")
    private ExtraInfo extra;

    /**
     * Holds a flag list and a raw JSON header; toString serializes the block with the app's Gson
     * instance.
     */
    public static final class ExtraInfo
    {
        @SerializedName("flag")
        private List<String> flags;

        @SerializedName("header")
        private JsonElement header;

        @Override
        public final String toString()
        {
            return App.instance.gson.toJson(this);
        }

        public final List<String> getFlags()
        {
            // Null flags read as an empty list, so callers need no null check.
            if (this.flags == null)
                return Collections.emptyList();
            return this.flags;
        }

        public final boolean isEmpty()
        {
            // True only when both fields are null; an empty flag list still counts as present.
            return (this.flags == null && this.header == null);
        }

        public final JsonElement getHeader()
        {
            return this.header;
        }

        public final void setHeader(JsonElement header)
        {
            this.header = header;
        }
    }
}
