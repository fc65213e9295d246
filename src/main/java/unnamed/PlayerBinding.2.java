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

import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

/**
 * Holds direct references to every view of one player layout so callers reach them as fields
 * instead of looking each one up by id. All fields are final, so the set of views is fixed once
 * the binding is built.
 */
public final class PlayerBinding implements ViewBinding {
    public final ProgressLayout progressRoot;
    public final TextView subtitleText;
    public final FrameLayout overlayFrame;
    public final TextView speedText;
    public final ImageView lockIcon;
    public final LinearLayout controlsBar;
    public final TextView durationText;
    public final PlayerView playerView;
    public final TextView positionText;
    public final CustomHorizontalGridView episodeGrid;
    public final TextView titleLabel;
    public final TextView timeText;
    public final OverlayController overlayController;
    public final FrameLayout gestureFrame;
    public final DanmakuView danmakuView;
    public final TextView nameText;
    public final TextView infoText;
    /**
     * This field holds another binding object, not a View. Its views are reached through that
     * binding's own fields.
     */
    public final AreaPickerBinding areaPicker;
    public final CustomHorizontalGridView categoryGrid;
    public final VerticalGridView sourceGrid;
    public final CustomHorizontalGridView sortGrid;
    public final TextView hintText;
    public final IjkVideoView ijkVideoView;
    public final TextView volumeText;
    public final TextView brightnessText;
    public final CustomHorizontalGridView continueGrid;
    public final ImageView defaultIcon;
    public final ImageView arrowIcon;
    /**
     * finalProgress has the same type as progressRoot, but only progressRoot is returned as the
     * root. Code that needs the top-level view has to use getRoot or progressRoot and not this
     * field.
     */
    public final ProgressLayout finalProgress;
    public final CustomHorizontalGridView privateGrid;
    public final HorizontalGridView packageGrid;
    public final TextView errorText;
    public final LinearLayout bottomBar;
    public final NestedScrollView scrollView;
    public final TextView statusText;
    /**
     * Three PlayerView fields and an IjkVideoView are all held together. Code that drives playback
     * has to pick the matching view itself, because the binding only stores them and chooses none.
     */
    public final PlayerView secondaryPlayerView;
    public final PlayerView tertiaryPlayerView;
    public final TextView qualityText;
    public final FrameLayout lockOverlay;
    public final PlayerStateView playerState;
    public final TextView countText;

    /**
     * Parameters are assigned to fields strictly by position, and several neighbours share a type:
     * many TextViews, CustomHorizontalGridViews, PlayerViews and FrameLayouts. Reordering
     * arguments of the same type still compiles but silently binds the wrong view to a field.
     */
    public PlayerBinding(ProgressLayout progressRoot, TextView subtitleText,
                         FrameLayout overlayFrame, TextView speedText,
                         ImageView lockIcon, LinearLayout controlsBar,
                         TextView durationText, PlayerView playerView,
                         TextView positionText, CustomHorizontalGridView episodeGrid,
                         TextView titleLabel, TextView timeText,
                         OverlayController overlayController, FrameLayout gestureFrame,
                         DanmakuView danmakuView, TextView nameText,
                         TextView infoText, AreaPickerBinding areaPicker,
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
        // No argument is checked here, so any value passed in, including null, is stored as given.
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
    }

    @Override
    public final View getRoot() {
        // The root returned here is the same object as the progressRoot field, so attaching this
        // view attaches the whole player layout with it. Any code that swaps or wraps the
        // top-level layout has to keep this return and that field pointing at the same view.
        return progressRoot;
    }
}
