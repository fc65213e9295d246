/*
 * Groups direct references to a fixed set of views: text fields, image views, layout containers, a
 * vertical grid and a progress layout. The constructor only stores each view it is passed. getRoot
 * hands back the outer RelativeLayout, as ViewBinding requires, so generic code can treat this
 * class like any other binding. All fields are public and final, so callers read the views
 * directly and none can be swapped after construction.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

/**
 * Each field is fixed when the object is built, so one instance stays tied to a single set of
 * views for its whole life.
 */
public final class ActivityContentBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout actionLayout;
    public final TextView contentdesc;
    public final ProgressLayout progressLayout;
    public final LinearLayout containerLayout;
    public final VerticalGridView gridView;
    public final RelativeLayout cardLayout;
    public final RelativeLayout contentLayout;
    public final RelativeLayout focusLayout;
    public final RelativeLayout headerLayout;
    public final TextView contentTitle;
    public final RelativeLayout recyclerContainer;
    public final TextView contentPlayTV;
    public final ShapeableImageView avatarImage;
    public final TextView nameText;
    public final ShapeableImageView coverImage;
    public final TextView titleText;
    public final ShapeableImageView posterImage;
    public final TextView subtitleText;
    public final ShapeableImageView thumbnailImage;
    public final TextView ratingText;

    /**
     * Arguments are taken by position with no checks, so passing two views of the same type in the
     * wrong order silently wires fields to the wrong views.
     */
    public ActivityContentBinding(RelativeLayout root, RelativeLayout actionLayout, TextView contentdesc, ProgressLayout progressLayout, LinearLayout containerLayout, VerticalGridView gridView, RelativeLayout cardLayout, RelativeLayout contentLayout, RelativeLayout focusLayout, RelativeLayout headerLayout, TextView contentTitle, RelativeLayout recyclerContainer, TextView contentPlayTV, ShapeableImageView avatarImage, TextView nameText, ShapeableImageView coverImage, TextView titleText, ShapeableImageView posterImage, TextView subtitleText, ShapeableImageView thumbnailImage, TextView ratingText) {
        this.root = root;
        this.actionLayout = actionLayout;
        this.contentdesc = contentdesc;
        this.progressLayout = progressLayout;
        this.containerLayout = containerLayout;
        this.gridView = gridView;
        this.cardLayout = cardLayout;
        this.contentLayout = contentLayout;
        this.focusLayout = focusLayout;
        this.headerLayout = headerLayout;
        this.contentTitle = contentTitle;
        this.recyclerContainer = recyclerContainer;
        this.contentPlayTV = contentPlayTV;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.posterImage = posterImage;
        this.subtitleText = subtitleText;
        this.thumbnailImage = thumbnailImage;
        this.ratingText = ratingText;
    }

    /**
     * This returns the same RelativeLayout that was passed as the first constructor argument, not
     * any of the inner containers.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
