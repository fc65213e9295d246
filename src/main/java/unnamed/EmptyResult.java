/*
 * Gson fills name, url and epg, while groups, width and selected stay in memory only, since Gson
 * skips transient fields. The boot and pass flags go to and come back from the database through
 * refresh and markUsed, matched by name. Equality and hashing use getName alone, so two lives with
 * the same name count as one in a set or map whatever their url; normalize makes an empty name
 * take the url, so nameless lives with different urls are no longer equal.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixtevex.android.tv.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * A live source: read from the live config by Gson, and stored in the Live table by name with its
 * boot (play on start) and pass flags.
 */
public class EmptyResult {
    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    @SerializedName("epg")
    private String epg;

    /**
     * Created on first use by getGroups, so a live fresh from Gson, which skips this field, gets
     * an empty list rather than null.
     */
    private transient List<GroupItem> groups;

    /**
     * Widest group name in px, measured when the groups are listed.
     */
    public transient int width;

    /**
     * Neither transient nor annotated, so Gson reads and writes it under the field name boot; pass
     * below is handled the same way.
     */
    private boolean boot;

    private boolean pass;

    public transient boolean selected;

    public EmptyResult() {
    }

    public EmptyResult(String name) {
        this.name = name;
    }

    /**
     * Null and "" both give "", so equals and hashCode never meet a null name.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return getName();
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public String getEpg() {
        return TextUtils.isEmpty(epg) ? "" : epg;
    }

    /**
     * Returns the stored list itself, so callers add groups straight into it.
     */
    public List<GroupItem> getGroups() {
        if (groups == null) groups = new ArrayList<>();
        return groups;
    }

    public boolean isBoot() {
        return boot;
    }

    public void setBoot(boolean boot) {
        this.boot = boot;
    }

    public boolean isPass() {
        return pass;
    }

    /** The boot icon of the live list: a full star when this live plays on start. */
    public int getBootIcon() {
        return isBoot() ? android.R.drawable.star_big_on : android.R.drawable.star_big_off;
    }

    /** The pass icon of the live list: a checked box when this live is passed. */
    public int getPassIcon() {
        return isPass() ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background;
    }

    /** Stores this live's boot and pass flags in the Live table under its name. */
    public EmptyResult refresh() {
        AppDatabase.get().getLiveDao().insertOrUpdate(this);
        return this;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    /**
     * Trims the name, or takes the url when the name is empty, so that equal lives compare equal.
     */
    public EmptyResult normalize() {
        // A name of "  News  " becomes "News"; a blank or null name with url "a.m3u" becomes
        // "a.m3u"; with no url either, it becomes "".
        String trimmed = name == null ? "" : name.trim();
        name = trimmed.isEmpty() ? getUrl() : trimmed;
        return this;
    }

    /**
     * A live set to boot is played when the app starts.
     */
    public boolean isAutoPlay() {
        return isBoot();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Takes the boot and pass flags stored for this name, if any.
     */
    public EmptyResult markUsed() {
        // Looked up by the current name, so call normalize first if the name may carry spaces.
        // When no row is found both flags stay as they are; when one is found, it overwrites them
        // even with false.
        EmptyResult item = AppDatabase.get().getLiveDao().findByName(getName());
        if (item == null) return this;
        setBoot(item.isBoot());
        setPass(item.isPass());
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EmptyResult)) return false;
        // Two lives with null or empty names are equal, since both names read as "".
        return getName().equals(((EmptyResult) obj).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }
}
