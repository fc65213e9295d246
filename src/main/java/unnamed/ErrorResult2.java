/*
 * Gson fills name, urls and logo. line is transient and starts at 0, so the first url plays until
 * setLine picks another. Channels with the same name are equal whatever their urls.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A live channel: its name and its urls (lines), of which line is the one played.
 */
public class ErrorResult2 {
    @SerializedName("name")
    private String name;

    @SerializedName("urls")
    private List<String> urls;

    @SerializedName("logo")
    private String logo;

    private transient int line;

    public ErrorResult2(String name) {
        this.name = name;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public List<String> getUrls() {
        // Created on first use, so a channel whose JSON has no urls gives an empty list, and
        // getUrl can check bounds without a null test.
        if (urls == null) urls = new ArrayList<>();
        return urls;
    }

    public String getLogo() {
        // May be null: unlike name, logo has no "" fallback.
        return logo;
    }

    public void setLine(int line) {
        this.line = line;
    }

    /**
     * The url of the current line, or an empty text when there is none.
     */
    public String getUrl() {
        return line >= 0 && line < getUrls().size() ? getUrls().get(line) : "";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ErrorResult2)) return false;
        return getName().equals(((ErrorResult2) obj).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }
}
