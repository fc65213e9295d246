/*
 * Holds the views of one of two player layouts and reports that layout's root: type 0 has a
 * FrameLayout root, type 1 has a LinearLayout root.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.ixtevex.android.tv.ui.custom.CustomLiveListView;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

// Binding shared by two layouts; layoutType tells which constructor filled the fields
public final class PlayerLayoutBinding implements ViewBinding {
    public final int layoutType;
    public final ViewGroup frame;
    /**
     * Fields use broad types such as View, ViewGroup and Object so each layout's different widget
     * classes fit the same slot; for example, listView is a CustomLiveListView in one layout and a
     * TextView in the other.
     */
    public final View listView;
    public final Object presenter;
    public final Object controller;
    public final View overlay;
    public final ViewGroup liveList;
    public final ViewGroup videoView;
    public final LinearLayout linearRoot;
    public final ViewGroup playerView;
    public final View secondPlayerView;
    public final ViewGroup container;
    public final Object holder;

    /**
     * linearRoot is also set by this constructor, but getRoot returns frame for this type.
     */
    public PlayerLayoutBinding(FrameLayout frame, CustomLiveListView listView, ControlBinding presenter, OverlayController controller, View overlay, CustomLiveListView liveList, IjkVideoView videoView, LinearLayout linearRoot, PlayerView playerView, PlayerView secondPlayerView, FrameLayout container, InfoBinding holder) {
        this.layoutType = 0;
        this.frame = frame;
        this.listView = listView;
        this.presenter = presenter;
        this.controller = controller;
        this.overlay = overlay;
        this.liveList = liveList;
        this.videoView = videoView;
        this.linearRoot = linearRoot;
        this.playerView = playerView;
        this.secondPlayerView = secondPlayerView;
        this.container = container;
        this.holder = holder;
    }

    @Override
    public View getRoot() {
        // Any layoutType other than 0 falls to the default and yields linearRoot; the two
        // constructors only ever set it to 0 or 1.
        switch (layoutType) {
            case 0:
                return frame;
            default:
                return linearRoot;
        }
    }

    /**
     * Parameters arrive in a different order from the other constructor, so each is assigned to
     * its field by name, and frame here holds a LinearLayout.
     */
    public PlayerLayoutBinding(LinearLayout linearRoot, LinearLayout frame, LinearLayout container, TextView listView, LinearLayout liveList, LinearLayout presenter, LinearLayout controller, TextView overlay, LinearLayout videoView, LinearLayout playerView, TextView secondPlayerView, LinearLayout holder) {
        this.layoutType = 1;
        this.linearRoot = linearRoot;
        this.frame = frame;
        this.container = container;
        this.listView = listView;
        this.liveList = liveList;
        this.presenter = presenter;
        this.controller = controller;
        this.overlay = overlay;
        this.videoView = videoView;
        this.playerView = playerView;
        this.secondPlayerView = secondPlayerView;
        this.holder = holder;
    }
}
