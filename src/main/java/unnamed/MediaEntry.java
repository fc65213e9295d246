/*
 * Describes one subtitle track, built from a path or deserialized through Gson, and converts it to
 * a Media3 subtitle configuration for playback.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.MediaItem;

import com.google.gson.annotations.SerializedName;

import java.io.File;

public final class MediaEntry {
    @SerializedName("url")
    private String url;
    @SerializedName("name")
    private String name;
    @SerializedName("format")
    private String format;
    @SerializedName("flag")
    private int flag;
    @SerializedName("lang")
    private String lang;
    
    /**
     * Paths starting with http, which includes https, keep the text as the URL and take the name
     * and MIME type from the last path segment; anything else resolves through FileUtils.getFile
     * and stores the absolute path. Both set flag 2, the Media3 forced selection flag.
     */
    public static MediaEntry fromPath(String path) {
        if (path.startsWith("http")) {
            Uri uri = Uri.parse(path);
            MediaEntry subtitle = new MediaEntry();
            subtitle.url = path;
            subtitle.name = uri.getLastPathSegment();
            subtitle.flag = 2;
            subtitle.format = MediaSourceHelper.getSubtitleMimeType(uri.getLastPathSegment());
            return subtitle;
        }

        File file = FileUtils.getFile(path);
        MediaEntry subtitle = new MediaEntry();
        subtitle.name = file.getName();
        subtitle.url = file.getAbsolutePath();
        subtitle.flag = 2;
        subtitle.format = MediaSourceHelper.getSubtitleMimeType(file.getName());
        return subtitle;
    }

    public final MediaItem.SubtitleConfiguration toMediaItem() {
        // Null or empty fields become empty strings, and an unset flag of 0 becomes 1, the Media3
        // default selection flag.
        MediaItem.SubtitleConfiguration.Builder item = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(TextUtils.isEmpty(url) ? "" : url));
        item.setLabel(TextUtils.isEmpty(name) ? "" : name);
        item.setMimeType(TextUtils.isEmpty(format) ? "" : format);
        item.setSelectionFlags(flag == 0 ? 1 : flag);
        item.setLanguage(TextUtils.isEmpty(lang) ? "" : lang);
        return item.build();
    }
    public final void decodeName() {
        if (StringCodec.isEncoded()) return;
        name = StringCodec.decode(name);
    }
}
