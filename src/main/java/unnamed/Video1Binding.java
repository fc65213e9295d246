/*
 * Looks up every view of the video activity's layout once, in the constructor, and keeps each in a
 * final field. The root is the layout's outer ProgressLayout. The control bar and the cover and
 * title pair are grouped into the nested Controls and Info classes, which search from the same
 * root view. Several fields are aliases holding the very same object, so a change made through one
 * name shows through the others.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Views of Video1Activity's layout (activity_video1). The callers reach one view under several
 * names: danmaku and lambda are the danmaku view, listLayout and episodeLayout the episode row,
 * and ensure, textView and controls the control bar of the overlay.
 */
public final class Video1Binding implements ViewBinding {
    public final ProgressLayout root;
    public final FrameLayout videoFrame;
    public final PlayerView playerView;
    public final DanmakuView danmaku;
    public final DanmakuView lambda;
    public final View progress;
    public final LinearLayout overlayView;
    public final Controls ensure;
    public final Controls textView;
    public final Controls controls;
    public final Info helper;
    public final TextView bridge;
    public final CustomHorizontalGridView parseGrid;
    public final TextView nameText;
    public final TextView tagView;
    public final ImageView posterView;
    public final TextView contentText;
    /** The actor and director lines, with their links. */
    public final TextView castText;
    public final TextView keepView;
    public final CustomHorizontalGridView flagGrid;
    public final LinearLayout episodeLayout;
    public final LinearLayout listLayout;
    public final CustomHorizontalGridView episodeGrid;
    public final TextView emptyView;

    /** The control bar: danmaku switch, speed, danmaku size, parse, reset, preview, previous, next, scale, opening and decoder buttons. */
    public static final class Controls {
        public final TextView danmakuButton;
        public final TextView permit;
        public final TextView record;
        public final TextView bridge;
        public final TextView label;
        public final TextView previewButton;
        public final TextView next;
        public final TextView prev;
        public final TextView scale;
        public final TextView opening;
        public final TextView decode;

        /**
         * findViewById returns null for an id that isn't in the tree, so a button missing from the
         * layout leaves its field null, and callers would fail only when they use it.
         */
        public Controls(View root) {
            danmakuButton = root.findViewById(R.id.video1_danmaku_button);
            permit = root.findViewById(R.id.video1_speed);
            record = root.findViewById(R.id.video1_record);
            bridge = root.findViewById(R.id.video1_parse);
            label = root.findViewById(R.id.video1_reset);
            previewButton = root.findViewById(R.id.video1_preview);
            next = root.findViewById(R.id.video1_next);
            prev = root.findViewById(R.id.video1_prev);
            scale = root.findViewById(R.id.video1_scale);
            opening = root.findViewById(R.id.video1_opening);
            decode = root.findViewById(R.id.video1_decode);
        }
    }

    /** The player's cover image and title. */
    public static final class Info {
        public final ImageView bridge;
        public final TextView permit;

        /**
         * Like Controls, this searches the whole layout it is given rather than a sub-view, so the
         * cover and title ids must be unique across the layout.
         */
        public Info(View root) {
            bridge = root.findViewById(R.id.video1_cover);
            permit = root.findViewById(R.id.video1_title);
        }
    }

    public Video1Binding(View view) {
        // The cast throws ClassCastException unless the layout's outermost element is a
        // ProgressLayout.
        root = (ProgressLayout) view;
        videoFrame = view.findViewById(R.id.video1_video);
        playerView = view.findViewById(R.id.video1_player);
        danmaku = view.findViewById(R.id.video1_danmaku);
        // Alias of danmaku: the same view object, not a second view.
        lambda = danmaku;
        progress = view.findViewById(R.id.video1_progress);
        overlayView = view.findViewById(R.id.video1_overlay);
        // Controls is built on the layout root, so its ids are found anywhere in the layout.
        ensure = new Controls(view);
        // textView and controls share this one Controls instance, so all three names reach the
        // same buttons.
        textView = ensure;
        controls = ensure;
        helper = new Info(view);
        bridge = view.findViewById(R.id.video1_info);
        parseGrid = view.findViewById(R.id.video1_parse_grid);
        nameText = view.findViewById(R.id.video1_name);
        tagView = view.findViewById(R.id.video1_tag);
        posterView = view.findViewById(R.id.video1_poster);
        contentText = view.findViewById(R.id.video1_content);
        castText = view.findViewById(R.id.video1_cast);
        keepView = view.findViewById(R.id.video1_keep);
        flagGrid = view.findViewById(R.id.video1_flag);
        episodeLayout = view.findViewById(R.id.video1_episode_layout);
        // An alias, like lambda above: both names refer to one LinearLayout.
        listLayout = episodeLayout;
        episodeGrid = view.findViewById(R.id.video1_episode);
        emptyView = view.findViewById(R.id.video1_empty);
    }

    public static Video1Binding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // own layout_ attributes are dropped. The caller places the root itself, for example
        // through setContentView.
        return new Video1Binding(inflater.inflate(R.layout.activity_video1, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
