/*
 * Gives the views of one player screen as fields and returns the root through getRoot, satisfying
 * both AndroidX ViewBinding and a local interface with the same simple name. The two constructors
 * take the views in the same positional order, except that only the second takes arrowIcon, right
 * after defaultIcon. Six views (playerView, episodeGrid, danmakuView, areaPicker, scrollView,
 * playerState) have just one field, which either constructor sets from the argument of that name.
 */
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
 *
 * Holds direct references to every view of one player layout so callers reach them as fields
 * instead of looking each one up by id. All fields are final, so the set of views is fixed once
 * the binding is built.
 *
 * Two variants of the layout name the same views differently; each view is held under both names,
 * and either constructor sets both.
 */
public final class PlayerBinding implements ViewBinding, unnamed.ViewBinding {
    /**
     * Fields from here through typeView carry the first variant's names, in the order of the first
     * constructor's parameters.
     */
    public final ProgressLayout progressLayout;
    public final TextView titleView;
    public final FrameLayout detailFrame;
    public final TextView nameView;
    public final ImageView posterView;
    public final LinearLayout actionRow;
    public final TextView subtitleView;
    /**
     * Has no second-variant alias; both constructors assign it directly.
     */
    public final PlayerView playerView;
    public final TextView durationView;
    /**
     * One field for both variants, set straight from the episodeGrid argument.
     */
    public final CustomHorizontalGridView episodeGrid;
    public final TextView timeView;
    public final TextView actorView;
    public final OverlayController overlayControl;
    public final FrameLayout videoFrame;
    /**
     * Shared by both variants; neither constructor copies it into another field.
     */
    public final DanmakuView danmakuView;
    public final TextView directorView;
    public final TextView contentView;
    /**
     * A single field under both namings.
     */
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
    /**
     * Also a single field; it is the 33rd argument of the first constructor and the 34th of the
     * second.
     */
    public final NestedScrollView scrollView;
    public final TextView remarkView;
    public final PlayerView exoSurfaceView;
    public final PlayerView exoTextureView;
    public final TextView yearView;
    public final FrameLayout widgetFrame;
    /**
     * A single field; it is the 39th argument of the first constructor and the 40th of the second.
     */
    public final PlayerStateView playerState;
    public final TextView typeView;
    /**
     * Same object as progressLayout; getRoot returns it.
     */
    public final ProgressLayout progressRoot;
    /**
     * Same object as titleView, not subtitleView.
     */
    public final TextView subtitleText;
    /**
     * Same object as detailFrame.
     */
    public final FrameLayout overlayFrame;
    /**
     * Same object as nameView.
     */
    public final TextView speedText;
    /**
     * Same object as posterView.
     */
    public final ImageView lockIcon;
    /**
     * Same object as actionRow.
     */
    public final LinearLayout controlsBar;
    /**
     * Same object as subtitleView; durationView pairs with positionText instead.
     */
    public final TextView durationText;
    /**
     * Same object as durationView.
     */
    public final TextView positionText;
    /**
     * Same object as timeView, not titleView.
     */
    public final TextView titleLabel;
    /**
     * Same object as actorView; timeView pairs with titleLabel.
     */
    public final TextView timeText;
    /**
     * Same object as overlayControl.
     */
    public final OverlayController overlayController;
    /**
     * Same object as videoFrame.
     */
    public final FrameLayout gestureFrame;
    /**
     * Same object as directorView.
     */
    public final TextView nameText;
    /**
     * Same object as contentView.
     */
    public final TextView infoText;
    /**
     * Same object as flagGrid.
     */
    public final CustomHorizontalGridView categoryGrid;
    /**
     * Same object as verticalGrid.
     */
    public final VerticalGridView sourceGrid;
    /**
     * Same object as partGrid.
     */
    public final CustomHorizontalGridView sortGrid;
    /**
     * Same object as siteView.
     */
    public final TextView hintText;
    /**
     * Same object as ijkPlayer.
     */
    public final IjkVideoView ijkVideoView;
    /**
     * Same object as ratingView.
     */
    public final TextView volumeText;
    /**
     * Same object as genreView.
     */
    public final TextView brightnessText;
    /**
     * Same object as castGrid.
     */
    public final CustomHorizontalGridView continueGrid;
    /**
     * Same object as coverImage.
     */
    public final ImageView defaultIcon;
    /**
     * Only the second constructor sets this; the first leaves it null, and no first-variant field
     * refers to it.
     */
    public final ImageView arrowIcon;
    /**
     * Same object as chapterProgress.
     */
    public final ProgressLayout finalProgress;
    /**
     * Same object as selectGrid.
     */
    public final CustomHorizontalGridView privateGrid;
    /**
     * Same object as horizontalGrid.
     */
    public final HorizontalGridView packageGrid;
    /**
     * Same object as packageView.
     */
    public final TextView errorText;
    /**
     * Same object as infoLayout.
     */
    public final LinearLayout bottomBar;
    /**
     * Same object as remarkView.
     */
    public final TextView statusText;
    /**
     * Same object as exoSurfaceView.
     */
    public final PlayerView secondaryPlayerView;
    /**
     * Same object as exoTextureView.
     */
    public final PlayerView tertiaryPlayerView;
    /**
     * Same object as yearView.
     */
    public final TextView qualityText;
    /**
     * Same object as widgetFrame.
     */
    public final FrameLayout lockOverlay;
    /**
     * Same object as typeView.
     */
    public final TextView countText;

    /**
     * Builds the binding for the layout variant without an arrow icon. Its 40 parameters match the
     * second constructor's with arrowIcon removed, so from the 28th on each argument sits one
     * place earlier: chapterProgress is 28th here, and its partner finalProgress is 29th there.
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
        // The same views under the second variant's names; this layout has no arrow icon.
        this.progressRoot = progressLayout;
        this.subtitleText = titleView;
        this.overlayFrame = detailFrame;
        this.speedText = nameView;
        this.lockIcon = posterView;
        this.controlsBar = actionRow;
        this.durationText = subtitleView;
        this.positionText = durationView;
        this.titleLabel = timeView;
        this.timeText = actorView;
        this.overlayController = overlayControl;
        this.gestureFrame = videoFrame;
        this.nameText = directorView;
        this.infoText = contentView;
        this.categoryGrid = flagGrid;
        this.sourceGrid = verticalGrid;
        this.sortGrid = partGrid;
        this.hintText = siteView;
        this.ijkVideoView = ijkPlayer;
        this.volumeText = ratingView;
        this.brightnessText = genreView;
        this.continueGrid = castGrid;
        this.defaultIcon = coverImage;
        // Left null, so code reading arrowIcon from a binding built this way must handle null.
        this.arrowIcon = null;
        this.finalProgress = chapterProgress;
        this.privateGrid = selectGrid;
        this.packageGrid = horizontalGrid;
        this.errorText = packageView;
        this.bottomBar = infoLayout;
        this.statusText = remarkView;
        this.secondaryPlayerView = exoSurfaceView;
        this.tertiaryPlayerView = exoTextureView;
        this.qualityText = yearView;
        this.lockOverlay = widgetFrame;
        this.countText = typeView;
    }

    /**
     * Takes 41 views. arrowIcon, the 28th, is the only argument stored under just one name.
     */
    public PlayerBinding(ProgressLayout progressRoot, TextView subtitleText,
                         FrameLayout overlayFrame, TextView speedText,
                         ImageView lockIcon, LinearLayout controlsBar,
                         TextView durationText, PlayerView playerView,
                         TextView positionText, CustomHorizontalGridView episodeGrid,
                         TextView titleLabel, TextView timeText,
                         OverlayController overlayController, FrameLayout gestureFrame,
                         DanmakuView danmakuView, TextView nameText,
                         TextView infoText, AreaPicker areaPicker,
                         CustomHorizontalGridView categoryGrid,
                         VerticalGridView sourceGrid,
                         CustomHorizontalGridView sortGrid,
                         TextView hintText, IjkVideoView ijkVideoView,
                         TextView volumeText, TextView brightnessText,
                         CustomHorizontalGridView continueGrid,
                         ImageView defaultIcon, ImageView arrowIcon,
                         ProgressLayout finalProgress,
                         CustomHorizontalGridView privateGrid,
                         HorizontalGridView packageGrid,
                         TextView errorText, LinearLayout bottomBar,
                         NestedScrollView scrollView, TextView statusText,
                         PlayerView secondaryPlayerView,
                         PlayerView tertiaryPlayerView,
                         TextView qualityText, FrameLayout lockOverlay,
                         PlayerStateView playerState, TextView countText) {
        this.progressRoot = progressRoot;
        this.subtitleText = subtitleText;
        this.overlayFrame = overlayFrame;
        this.speedText = speedText;
        this.lockIcon = lockIcon;
        this.controlsBar = controlsBar;
        this.durationText = durationText;
        this.playerView = playerView;
        this.positionText = positionText;
        this.episodeGrid = episodeGrid;
        this.titleLabel = titleLabel;
        this.timeText = timeText;
        this.overlayController = overlayController;
        this.gestureFrame = gestureFrame;
        this.danmakuView = danmakuView;
        this.nameText = nameText;
        this.infoText = infoText;
        this.areaPicker = areaPicker;
        this.categoryGrid = categoryGrid;
        this.sourceGrid = sourceGrid;
        this.sortGrid = sortGrid;
        this.hintText = hintText;
        this.ijkVideoView = ijkVideoView;
        this.volumeText = volumeText;
        this.brightnessText = brightnessText;
        this.continueGrid = continueGrid;
        this.defaultIcon = defaultIcon;
        this.arrowIcon = arrowIcon;
        this.finalProgress = finalProgress;
        this.privateGrid = privateGrid;
        this.packageGrid = packageGrid;
        this.errorText = errorText;
        this.bottomBar = bottomBar;
        this.scrollView = scrollView;
        this.statusText = statusText;
        this.secondaryPlayerView = secondaryPlayerView;
        this.tertiaryPlayerView = tertiaryPlayerView;
        this.qualityText = qualityText;
        this.lockOverlay = lockOverlay;
        this.playerState = playerState;
        this.countText = countText;
        // The same views under the first variant's names.
        this.progressLayout = progressRoot;
        this.titleView = subtitleText;
        this.detailFrame = overlayFrame;
        this.nameView = speedText;
        this.posterView = lockIcon;
        this.actionRow = controlsBar;
        this.subtitleView = durationText;
        this.durationView = positionText;
        this.timeView = titleLabel;
        this.actorView = timeText;
        this.overlayControl = overlayController;
        this.videoFrame = gestureFrame;
        this.directorView = nameText;
        this.contentView = infoText;
        this.flagGrid = categoryGrid;
        this.verticalGrid = sourceGrid;
        this.partGrid = sortGrid;
        this.siteView = hintText;
        this.ijkPlayer = ijkVideoView;
        this.ratingView = volumeText;
        this.genreView = brightnessText;
        this.castGrid = continueGrid;
        this.coverImage = defaultIcon;
        this.chapterProgress = finalProgress;
        this.selectGrid = privateGrid;
        this.horizontalGrid = packageGrid;
        this.packageView = errorText;
        this.infoLayout = bottomBar;
        this.remarkView = statusText;
        this.exoSurfaceView = secondaryPlayerView;
        this.exoTextureView = tertiaryPlayerView;
        this.yearView = qualityText;
        this.widgetFrame = lockOverlay;
        this.typeView = countText;
    }

    @Override
    public final View getRoot() {
        // progressRoot and progressLayout both hold the first constructor argument, so the root is
        // that view whichever constructor built the binding.
        return progressRoot;
    }
}
