package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VodActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clickable text span that opens its DetailData through VodActivity.digest, passing the activity's
 * getSiteKey() value.
 */
public final class ItemClickSpan extends ClickableSpan {
    /** A link of a detail text (actor, director): [a=cr:{"id":..,"name":..}/]text[/a], a category of the site. */
    public static final Pattern LINK = Pattern.compile("\\[a=cr:(\\{.*?\\})/](.*?)\\[/a]");

    public final Video1Activity activity;
    public final DetailData target;

    public ItemClickSpan(Video1Activity video1Activity, DetailData detailData) {
        this.activity = video1Activity;
        this.target = detailData;
    }

    @Override
    public final void onClick(View view) {
        int kernel = Video1Activity.kernel;
        // Throws NullPointerException here when no activity was given.
        Objects.requireNonNull(this.activity);
        VodActivity.digest(this.activity, this.activity.getSiteKey(), this.target);
    }

    /** text with its links shown as their text, each a span that opens its category in VodActivity. */
    public static CharSequence links(Video1Activity activity, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher matcher = LINK.matcher(text);
        int last = 0;
        while (matcher.find()) {
            builder.append(text, last, matcher.start());
            int start = builder.length();
            builder.append(matcher.group(2));
            try {
                JSONObject link = new JSONObject(matcher.group(1));
                JSONObject type = new JSONObject().put("type_id", link.optString("id")).put("type_name", link.optString("name", matcher.group(2)));
                builder.setSpan(new ItemClickSpan(activity, DetailData.fromClass(type.toString())), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (JSONException e) {
                // Not a link: its text shows plain.
            }
            last = matcher.end();
        }
        return builder.append(text, last, text.length());
    }
}
