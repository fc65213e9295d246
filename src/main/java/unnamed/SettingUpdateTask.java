/*
 * Runnable whose kind code picks between two unrelated jobs. owner and third are cast according to
 * kind, so a kind that does not match them fails with ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

/**
 * A result handed to the main thread. Kind 3: a weather test of a settings screen passed; the
 * setting (key, value) it was run for is kept and the weather shown. Kind 4 (any other): the
 * danmu search found a video's play list; the loading bar hides and its sources open, one group
 * per "$$$"-separated part of play_from and play_url.
 */
public final class SettingUpdateTask implements Runnable {
    public final Object owner;
    public final String first;
    public final String second;
    public final Object third;
    public final int kind;

    public SettingUpdateTask(Object owner, String first, String second, Object third, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ContextHolder holder = (ContextHolder) owner;
            WeatherData.WeatherInfo info = (WeatherData.WeatherInfo) third;
            // The setting is saved before the dialog is built, so it is kept even if showing the
            // dialog fails.
            SettingsManager.putString(first, second);
            AlertDialogBuilder builder = new AlertDialogBuilder(holder.context, 0).setTitle("天气查询成功");
            // Joins city, weather and temperature with single spaces.
            builder.params.message = info.city + " " + info.weather + " " + info.temperature;
            builder.create();
            builder.show();
            return;
        }
        // Every kind other than 3 reaches this line, so owner must then be an EpisodeListFetcher.
        DanmuSearchDialog dialog = ((EpisodeListFetcher) owner).owner;
        ((ProgressBar) dialog.binding.loadingProgress).setVisibility(View.GONE);
        // split takes a regex, hence the escaped dollar signs: "x$$$y" becomes {"x","y"}. The
        // parts of second are passed before those of first.
        dialog.showSourceDialog(second.split("\\$\\$\\$"), first.split("\\$\\$\\$"), (String) third);
    }
}
