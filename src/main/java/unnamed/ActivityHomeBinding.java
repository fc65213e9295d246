/*
 * Looks up the views of activity_home once by id and keeps them in final fields, so screens read
 * fields instead of calling findViewById again. inflate builds the view tree without a parent and
 * hands it to the constructor, and getRoot returns that same tree for the screen to show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.custom.CustomTitleView;

/**
 * View binding of activity_home: the title, the home buttons, the category list (content.list),
 * the fragment container (bridge), the focus keeper, the preview player (module, object) and the
 * splash (splashLayout, splashVideo).
 */
public final class ActivityHomeBinding implements ViewBinding {
    public final FrameLayout root;
    public final CustomTitleView title;
    public final Content content;
    public final FrameLayout bridge;
    public final View focusView;
    public final FrameLayout module;
    public final VideoView object;
    public final FrameLayout splashLayout;
    public final VideoView splashVideo;
    public final TextView search, live, history, push, ranking, user, service, theme, city, config, menu;

    /** The category list beside the home fragment. */
    public static final class Content {
        public final ListView list;

        public Content(ListView list) {
            this.list = list;
        }
    }

    public ActivityHomeBinding(View root) {
        // The cast needs the layout's root element to be a FrameLayout; any other root type throws
        // ClassCastException here.
        this.root = (FrameLayout) root;
        // findViewById answers null for an id this layout lacks, and the field then stays null.
        this.title = root.findViewById(R.id.title);
        // The category list is wrapped in Content so that it reads as content.list.
        this.content = new Content(root.findViewById(R.id.home_class));
        this.bridge = root.findViewById(R.id.home_container);
        this.focusView = root.findViewById(R.id.home_focus);
        this.module = root.findViewById(R.id.home_preview);
        this.object = root.findViewById(R.id.home_preview_video);
        this.splashLayout = root.findViewById(R.id.home_splash);
        this.splashVideo = root.findViewById(R.id.home_splash_video);
        this.search = root.findViewById(R.id.home_search);
        this.live = root.findViewById(R.id.home_live);
        this.history = root.findViewById(R.id.home_history);
        this.push = root.findViewById(R.id.home_push);
        this.ranking = root.findViewById(R.id.home_ranking);
        this.user = root.findViewById(R.id.home_user);
        this.service = root.findViewById(R.id.home_service);
        this.theme = root.findViewById(R.id.home_theme);
        this.city = root.findViewById(R.id.home_city);
        this.config = root.findViewById(R.id.home_config);
        this.menu = root.findViewById(R.id.home_menu);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not applied, and attaching the
        // tree is left to the caller.
        return new ActivityHomeBinding(inflater.inflate(R.layout.activity_home, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
