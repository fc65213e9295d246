package tv.danmaku.ijk.media.player.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import tv.danmaku.ijk.media.player.R;

/**
 * Plain stand-in for ijkplayer's video view (tv.danmaku.ijk.media.player, a native player that no
 * registry serves). It holds the members the app calls: it lays out the player view
 * (ijk_player_view: content frame, artwork, subtitles) and shows the default artwork it is given;
 * there is no ijk engine behind it, so nothing plays and the position stays 0.
 */
public class IjkVideoView extends FrameLayout {

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ijk_player_view, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IjkVideoView, defStyleAttr, 0);
        Drawable artwork = a.getDrawable(R.styleable.IjkVideoView_default_artwork);
        a.recycle();
        ((ImageView) findViewById(R.id.ijk_artwork)).setImageDrawable(artwork);
    }

    /** The playback position in milliseconds. */
    public long getCurrentPosition() {
        return 0;
    }
}
