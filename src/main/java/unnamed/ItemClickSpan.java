package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VodActivity;

import java.util.Objects;

/**
 * Clickable text span that opens its DetailData through VodActivity.digest, passing the activity's
 * mirror() value.
 */
public final class ItemClickSpan extends ClickableSpan {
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
        VodActivity.digest(this.activity, this.activity.mirror(), this.target);
    }
}
