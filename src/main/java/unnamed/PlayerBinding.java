package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

/**
 * Holds the views of one player screen layout, so callers reach them by field instead of repeated
 * lookups. Every field is final and set once by the constructor, and nothing here checks for null.
 */
public final class PlayerBinding implements ViewBinding {
    /**
     * Root of the hierarchy. getRoot returns this view, so it is the one callers attach as
     * content.
     */
    public final ProgressLayout progressLayout;
    public final TextView titleView;
    public final FrameLayout detailFrame;
    public final TextView nameView;
    public final ImageView posterView;
    public final LinearLayout actionRow;
    public final TextView subtitleView;
    public final PlayerView playerView;
    public final TextView durationView;
    public final CustomHorizontalGridView episodeGrid;
    public final TextView timeView;
    public final TextView actorView;
    public final OverlayController overlayControl;
    public final FrameLayout videoFrame;
    public final DanmakuView danmakuView;
    public final TextView directorView;
    public final TextView contentView;
    public final AreaPicker areaPicker;
    public final CustomHorizontalGridView flagGrid;
    public final VerticalGridView verticalGrid;
    public final CustomHorizontalGridView partGrid;
    public final TextView siteView;
    public final IjkVideoView ijkPlayer;
    public final TextView ratingView;
    public final TextView genreView;
    public final CustomHorizontalGridView castGrid;
    public final ImageView coverImage;
    public final ProgressLayout chapterProgress;
    public final CustomHorizontalGridView selectGrid;
    public final HorizontalGridView horizontalGrid;
    public final TextView packageView;
    public final LinearLayout infoLayout;
    public final NestedScrollView scrollView;
    public final TextView remarkView;
    public final PlayerView exoSurfaceView;
    public final PlayerView exoTextureView;
    public final TextView yearView;
    public final FrameLayout widgetFrame;
    public final PlayerStateView playerState;
    public final TextView typeView;

    /**
     * Arguments are assigned by position. Many share a type (TextView, CustomHorizontalGridView,
     * PlayerView, ProgressLayout, FrameLayout, ImageView, LinearLayout), so swapping two of them
     * still compiles and quietly binds the wrong view. Keep every call site in exactly this order.
     */
    public PlayerBinding(
            ProgressLayout progressLayout,
            TextView titleView,
            FrameLayout detailFrame,
            TextView nameView,
            ImageView posterView,
            LinearLayout actionRow,
            TextView subtitleView,
            PlayerView playerView,
            TextView durationView,
            CustomHorizontalGridView episodeGrid,
            TextView timeView,
            TextView actorView,
            OverlayController overlayControl,
            FrameLayout videoFrame,
            DanmakuView danmakuView,
            TextView directorView,
            TextView contentView,
            AreaPicker areaPicker,
            CustomHorizontalGridView flagGrid,
            VerticalGridView verticalGrid,
            CustomHorizontalGridView partGrid,
            TextView siteView,
            IjkVideoView ijkPlayer,
            TextView ratingView,
            TextView genreView,
            CustomHorizontalGridView castGrid,
            ImageView coverImage,
            ProgressLayout chapterProgress,
            CustomHorizontalGridView selectGrid,
            HorizontalGridView horizontalGrid,
            TextView packageView,
            LinearLayout infoLayout,
            NestedScrollView scrollView,
            TextView remarkView,
            PlayerView exoSurfaceView,
            PlayerView exoTextureView,
            TextView yearView,
            FrameLayout widgetFrame,
            PlayerStateView playerState,
            TextView typeView
    ) {
        this.progressLayout = progressLayout;
        this.titleView = titleView;
        this.detailFrame = detailFrame;
        this.nameView = nameView;
        this.posterView = posterView;
        this.actionRow = actionRow;
        this.subtitleView = subtitleView;
        this.playerView = playerView;
        this.durationView = durationView;
        this.episodeGrid = episodeGrid;
        this.timeView = timeView;
        this.actorView = actorView;
        this.overlayControl = overlayControl;
        this.videoFrame = videoFrame;
        this.danmakuView = danmakuView;
        this.directorView = directorView;
        this.contentView = contentView;
        this.areaPicker = areaPicker;
        this.flagGrid = flagGrid;
        this.verticalGrid = verticalGrid;
        this.partGrid = partGrid;
        this.siteView = siteView;
        this.ijkPlayer = ijkPlayer;
        this.ratingView = ratingView;
        this.genreView = genreView;
        this.castGrid = castGrid;
        this.coverImage = coverImage;
        this.chapterProgress = chapterProgress;
        this.selectGrid = selectGrid;
        this.horizontalGrid = horizontalGrid;
        this.packageView = packageView;
        this.infoLayout = infoLayout;
        this.scrollView = scrollView;
        this.remarkView = remarkView;
        this.exoSurfaceView = exoSurfaceView;
        this.exoTextureView = exoTextureView;
        this.yearView = yearView;
        this.widgetFrame = widgetFrame;
        this.playerState = playerState;
        this.typeView = typeView;
    }

    /**
     * Returns progressLayout, not detailFrame or videoFrame. Changing what is returned here
     * changes which view callers place on screen, and every other field must stay inside that
     * view's hierarchy.
     */
    @Override
    public View getRoot() {
        return progressLayout;
    }
}
