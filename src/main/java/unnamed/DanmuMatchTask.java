/*
 * Runnable that tries to match a danmu source for a file and builds a request URL from it. It then
 * hands that URL to the video activity through App.post. The mode picks both the activity type and
 * the task type posted. The matched URL is used when one is found, or else the fallback URL.
 */
package unnamed;

import android.util.Log;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.Objects;

public final class DanmuMatchTask implements Runnable
{
    public final BindingActivity activity;
    public final String baseUrl;
    public final String escapedName;
    public final String fileName;
    public final String episodeId;
    public final String fallbackUrl;
    public final int mode;

    public DanmuMatchTask(BindingActivity activity, String fileName, String escapedName, String fallbackUrl, String baseUrl, String episodeId, int mode)
    {
        super();
        this.mode = mode;
        this.activity = activity;
        this.fileName = fileName;
        this.escapedName = escapedName;
        this.fallbackUrl = fallbackUrl;
        this.baseUrl = baseUrl;
        this.episodeId = episodeId;
    }

    @Override
    public final void run()
    {
        // Mode 0 expects a Video1Activity and any other mode a VideoActivity, so a mismatched
        // activity fails the cast with ClassCastException.
        switch (mode)
        {
            case 0:
            {
                Video1Activity activity = (Video1Activity) this.activity;
                String fileName = this.fileName;
                String escapedName = this.escapedName;
                String fallbackUrl = this.fallbackUrl;
                String baseUrl = this.baseUrl;
                String episodeId = this.episodeId;

                Objects.requireNonNull(activity);
                // A null result means no match, which switches both the URL and the log message to
                // the fallback branch.
                String originalUrl = DanmuMatcher.findDanmuUrl(fileName, escapedName);
                // The URL is baseUrl, a slash and episodeId, then "&url=" and the matched or
                // fallback URL, joined by appendPair.
                String danmuUrl = MiscHelpers.appendPair(new StringBuilder().append(baseUrl).append("/").append("")
                        .append("").append(episodeId), "&url=", originalUrl != null ? originalUrl : fallbackUrl);

                String logMessage = originalUrl != null ? FragmentVisibilityUtils.concatPair("自动弹幕匹配成功: ", originalUrl) : "自动弹幕匹配失败，使用原始URL";
                Log.d("Danmu", logMessage);
                // The result reaches the activity as an ActivityUrlTask with code 1.
                App.post(new ActivityUrlTask(activity, danmuUrl, 1));
                break;
            }
            default:
            {
                VideoActivity activity = (VideoActivity) this.activity;
                String fileName = this.fileName;
                String escapedName = this.escapedName;
                String fallbackUrl = this.fallbackUrl;
                String baseUrl = this.baseUrl;
                String episodeId = this.episodeId;

                Objects.requireNonNull(activity);
                String originalUrl = DanmuMatcher.findDanmuUrl(fileName, escapedName);
                String danmuUrl = MiscHelpers.appendPair(new StringBuilder().append(baseUrl).append("/").append("")
                        .append("").append(episodeId), "&url=", originalUrl != null ? originalUrl : fallbackUrl);

                String logMessage = originalUrl != null ? FragmentVisibilityUtils.concatPair("自动弹幕匹配成功: ", originalUrl) : "自动弹幕匹配失败，使用原始URL";
                Log.d("Danmu", logMessage);
                // Same flow as mode 0, but the URL goes out as a TaskDispatcher with code 22.
                App.post(new TaskDispatcher(activity, danmuUrl, 22));
                break;
            }
        }
    }
}
