/*
 * Replaces the live's groups in place: the list returned by getGroups is cleared and refilled, so
 * callers holding it see the new content. The start of the text picks the parser: '[' means JSON
 * through the app's Gson, an #EXTM3U start or any #EXTINF line means M3U, and anything else means
 * TXT. Both text parsers go through addChannel, which creates groups and channels the first time
 * they appear and drops duplicate addresses.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills a live's groups from the text of its list, in one of three forms:
 * a JSON array of groups ([{"name", "pass", "channel": [{"name", "urls": [...]}]}]),
 * an M3U list (#EXTINF lines with group-title, each followed by its address), or a TXT list
 * ("group,#genre#" starts a group, "name,address" adds a channel, several addresses split by '#').
 * A channel named twice in one group gets the further addresses as more lines.
 */
public final class LiveUpdater {
    private static final Pattern GROUP_TITLE = Pattern.compile("group-title=\"([^\"]*)\"");

    public static void updateLive(EmptyResult live, String text) {
        List<GroupItem> groups = live.getGroups();
        groups.clear();
        // A null text becomes empty, which falls through to parseTxt and leaves the groups empty.
        String content = text == null ? "" : text.trim();
        if (content.startsWith("[")) {
            List<GroupItem> items = App.instance.gson.fromJson(content, new TypeToken<List<GroupItem>>() {}.getType());
            if (items != null) groups.addAll(items);
        } else if (content.startsWith("#EXTM3U") || content.contains("#EXTINF")) {
            parseM3u(groups, content);
        } else {
            parseTxt(groups, content);
        }
    }

    private static void parseM3u(List<GroupItem> groups, String content) {
        String name = null;
        String group = "";
        for (String line : content.split("\\r?\\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                Matcher matcher = GROUP_TITLE.matcher(line);
                // A line without group-title puts its channel in a group with an empty name.
                group = matcher.find() ? matcher.group(1).trim() : "";
                // The name is everything after the last comma, e.g. '#EXTINF:-1
                // group-title="News",Channel A' gives group News and name Channel A. With no
                // comma, lastIndexOf is -1 and the whole line becomes the name.
                name = line.substring(line.lastIndexOf(',') + 1).trim();
            } else if (!line.isEmpty() && !line.startsWith("#") && name != null) {
                addChannel(groups, group, name, line);
                // Clearing name means only the first address after each #EXTINF is taken; further
                // bare lines are ignored until the next #EXTINF.
                name = null;
            }
        }
    }

    private static void parseTxt(List<GroupItem> groups, String content) {
        String group = "";
        for (String line : content.split("\\r?\\n")) {
            int comma = line.indexOf(',');
            // Lines without a comma are skipped, and the current group carries over to the
            // following lines until the next #genre# line.
            if (comma < 0) continue;
            String name = line.substring(0, comma).trim();
            String value = line.substring(comma + 1).trim();
            if (value.startsWith("#genre#")) {
                group = name;
                continue;
            }
            // e.g. 'A,u1#u2' adds u1 and u2 as two addresses of channel A; empty pieces, as from
            // '##', are dropped.
            for (String url : value.split("#")) {
                if (!url.trim().isEmpty()) addChannel(groups, group, name, url.trim());
            }
        }
    }

    private static void addChannel(List<GroupItem> groups, String groupName, String name, String url) {
        GroupItem group = null;
        for (GroupItem item : groups) {
            // The loop keeps the last match, so when two groups share a name, the later one gets
            // the channel.
            if (item.getName().equals(groupName)) group = item;
        }
        if (group == null) groups.add(group = new GroupItem(groupName, false));
        ErrorResult2 channel = new ErrorResult2(name);
        // indexOf compares with ErrorResult2's equals; on a match, the address goes to the
        // existing channel in place of a second entry.
        int index = group.getChannels().indexOf(channel);
        if (index >= 0) channel = group.getChannels().get(index);
        else group.add(channel);
        if (!channel.getUrls().contains(url)) channel.getUrls().add(url);
    }
}
