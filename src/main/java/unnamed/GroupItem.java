/*
 * Gson fills name, pass and channel by their serialised names. The getters make absent values
 * usable, giving an empty name and a channel list created on first use.
 */
package unnamed;

import android.text.TextUtils;

import com.fsttaf.viq.R;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of live channels. The keep group is the one named like R.string.keep; a group with a
 * pass is hidden from the group list.
 */
public class GroupItem {
    @SerializedName("name")
    private String name;

    @SerializedName("pass")
    private boolean pass;

    @SerializedName("channel")
    private List<ErrorResult2> channel;

    public GroupItem(String name, boolean pass) {
        this.name = name;
        this.pass = pass;
    }

    public String getName() {
        // A null or empty name gives "", so isKeep and other callers never see null.
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getTitle() {
        return getName();
    }

    public List<ErrorResult2> getChannels() {
        // The list is created on first use and then kept, so channels added to the returned list
        // stay in the group.
        if (channel == null) channel = new ArrayList<>();
        return channel;
    }

    public List<ErrorResult2> getItems() {
        return getChannels();
    }

    /**
     * Adds the channel unless an equal one (same name) is already in the group.
     */
    public void add(ErrorResult2 item) {
        // The equality test uses ErrorResult2.equals and scans the whole list on every add.
        if (!getChannels().contains(item)) getChannels().add(item);
    }

    public boolean isKeep() {
        // The comparison is exact and case-sensitive, made against the string that
        // Dimens.getString returns.
        return getName().equals(Dimens.getString(R.string.keep));
    }

    public boolean isHidden() {
        return pass;
    }
}
