/*
 * View binding for a player state layout that holds twenty child views and the root. The static
 * bind method looks up each child by id in a fixed order, casts it to its expected widget type and
 * passes all of them to the constructor. If any lookup finds nothing, bind throws at once with the
 * resource name of that id. No partial binding is ever returned. getRoot exposes the root passed
 * to bind, so callers can attach the bound layout while driving the children through the public
 * final fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Instances come from bind; the constructor doesn't check for nulls.
 */
public final class PlayerStateView implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same object here and to rootFrame.
     */
    public final FrameLayout rootLayout;
    public final ImageView actionIcon;
    /**
     * The bright layout, icon and progress indicator are looked up one after another, in that
     * order, right after the action icon.
     */
    public final LinearLayout brightLayout;
    public final ImageView brightIcon;
    /**
     * Material library progress indicator, written with its full package name here and in the
     * constructor.
     */
    public final com.google.android.material.progressindicator.LinearProgressIndicator brightProgress;
    public final LinearLayout centerLayout;
    public final LinearLayout errorLayout;
    /**
     * Bound from the exo_duration and exo_position ids; those ids, not the field names, must exist
     * in the layout.
     */
    public final TextView durationText;
    public final TextView positionText;
    public final RelativeLayout infoLayout;
    /**
     * Same object as rootLayout when built by bind: the root view cast to FrameLayout rather than
     * a looked-up child.
     */
    public final FrameLayout rootFrame;
    public final ImageView previewImage;
    public final LinearLayout progressLayout;
    public final ImageView resolutionBadge;
    public final TextView sizeText;
    public final ImageView speedIcon;
    /**
     * Bound from the id named text.
     */
    public final TextView textView;
    public final TextView titleText;
    public final TextView trafficText;
    /**
     * The volume layout, icon and progress indicator are the last three lookups in bind.
     */
    public final LinearLayout volumeLayout;
    public final ImageView volumeIcon;
    public final com.google.android.material.progressindicator.LinearProgressIndicator volumeProgress;

    /**
     * Stores each argument as given; its parameter order must match the argument order in bind's
     * single constructor call, since several adjacent parameters share a type and a swap would
     * still compile.
     */
    public PlayerStateView(FrameLayout rootLayout, ImageView actionIcon, LinearLayout brightLayout, ImageView brightIcon, com.google.android.material.progressindicator.LinearProgressIndicator brightProgress, LinearLayout centerLayout, LinearLayout errorLayout, TextView durationText, TextView positionText, RelativeLayout infoLayout, FrameLayout rootFrame, ImageView previewImage, LinearLayout progressLayout, ImageView resolutionBadge, TextView sizeText, ImageView speedIcon, TextView textView, TextView titleText, TextView trafficText, LinearLayout volumeLayout, ImageView volumeIcon, com.google.android.material.progressindicator.LinearProgressIndicator volumeProgress) {
        this.rootLayout = rootLayout;
        this.actionIcon = actionIcon;
        this.brightLayout = brightLayout;
        this.brightIcon = brightIcon;
        this.brightProgress = brightProgress;
        this.centerLayout = centerLayout;
        this.errorLayout = errorLayout;
        this.durationText = durationText;
        this.positionText = positionText;
        this.infoLayout = infoLayout;
        this.rootFrame = rootFrame;
        this.previewImage = previewImage;
        this.progressLayout = progressLayout;
        this.resolutionBadge = resolutionBadge;
        this.sizeText = sizeText;
        this.speedIcon = speedIcon;
        this.textView = textView;
        this.titleText = titleText;
        this.trafficText = trafficText;
        this.volumeLayout = volumeLayout;
        this.volumeIcon = volumeIcon;
        this.volumeProgress = volumeProgress;
    }

    /**
     * Returns the view passed to bind.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Nested null checks give the lookup order action, bright, brightIcon, brightProgress, center,
     * error, exo_duration, exo_position, info, preview, progress, resolution_badge, size, speed,
     * text, title, traffic, volume, volumeIcon, volumeProgress. Before each lookup, i is set to
     * the id being sought. The first null result therefore leaves i naming that id. Control then
     * falls through every closing brace to the throw at the end.
     */
    public static PlayerStateView bind(View view) {
        // Set before the first lookup, so a missing action view is reported by its own id.
        int i = R.id.action;
        // A null result counts as missing. If a view with this id exists but is not an ImageView,
        // the cast throws ClassCastException instead of the missing-view exception; the same holds
        // for every cast below.
        ImageView actionIcon = (ImageView) NullChecks.findChildViewById(view, R.id.action);
        if (actionIcon != null) {
            i = R.id.bright;
            LinearLayout brightLayout = (LinearLayout) NullChecks.findChildViewById(view, R.id.bright);
            if (brightLayout != null) {
                i = R.id.brightIcon;
                ImageView brightIcon = (ImageView) NullChecks.findChildViewById(view, R.id.brightIcon);
                if (brightIcon != null) {
                    i = R.id.brightProgress;
                    com.google.android.material.progressindicator.LinearProgressIndicator brightProgress = (LinearProgressIndicator) NullChecks.findChildViewById(view, R.id.brightProgress);
                    if (brightProgress != null) {
                        i = R.id.center;
                        LinearLayout centerLayout = (LinearLayout) NullChecks.findChildViewById(view, R.id.center);
                        if (centerLayout != null) {
                            i = R.id.error;
                            LinearLayout errorLayout = (LinearLayout) NullChecks.findChildViewById(view, R.id.error);
                            if (errorLayout != null) {
                                // Adding a required child means setting i to its id, looking it
                                // up, nesting a null check and passing the view to the
                                // constructor, keeping field and parameter order aligned.
                                i = R.id.exo_duration;
                                TextView durationText = (TextView) NullChecks.findChildViewById(view, R.id.exo_duration);
                                if (durationText != null) {
                                    i = R.id.exo_position;
                                    TextView positionText = (TextView) NullChecks.findChildViewById(view, R.id.exo_position);
                                    if (positionText != null) {
                                        i = R.id.info;
                                        RelativeLayout infoLayout = (RelativeLayout) NullChecks.findChildViewById(view, R.id.info);
                                        if (infoLayout != null) {
                                            // The root must be a FrameLayout or this cast throws
                                            // ClassCastException. It is reached only after the
                                            // first nine lookups succeed, so a missing earlier
                                            // child is reported first. i is not changed because
                                            // nothing is looked up here.
                                            FrameLayout rootFrame = (FrameLayout) view;
                                            i = R.id.preview;
                                            ImageView previewImage = (ImageView) NullChecks.findChildViewById(view, R.id.preview);
                                            if (previewImage != null) {
                                                // Example: if preview is found but no progress view
                                                // exists, i stays at R.id.progress and the exception
                                                // message ends with that id's resource name.
                                                i = R.id.progress;
                                                LinearLayout progressLayout = (LinearLayout) NullChecks.findChildViewById(view, R.id.progress);
                                                if (progressLayout != null) {
                                                    i = R.id.resolution_badge;
                                                    ImageView resolutionBadge = (ImageView) NullChecks.findChildViewById(view, R.id.resolution_badge);
                                                    if (resolutionBadge != null) {
                                                        i = R.id.size;
                                                        TextView sizeText = (TextView) NullChecks.findChildViewById(view, R.id.size);
                                                        if (sizeText != null) {
                                                            i = R.id.speed;
                                                            ImageView speedIcon = (ImageView) NullChecks.findChildViewById(view, R.id.speed);
                                                            if (speedIcon != null) {
                                                                i = R.id.text;
                                                                TextView textView = (TextView) NullChecks.findChildViewById(view, R.id.text);
                                                                if (textView != null) {
                                                                    i = R.id.title;
                                                                    TextView titleText = (TextView) NullChecks.findChildViewById(view, R.id.title);
                                                                    if (titleText != null) {
                                                                        i = R.id.traffic;
                                                                        TextView trafficText = (TextView) NullChecks.findChildViewById(view, R.id.traffic);
                                                                        if (trafficText != null) {
                                                                            i = R.id.volume;
                                                                            LinearLayout volumeLayout = (LinearLayout) NullChecks.findChildViewById(view, R.id.volume);
                                                                            if (volumeLayout != null) {
                                                                                i = R.id.volumeIcon;
                                                                                ImageView volumeIcon = (ImageView) NullChecks.findChildViewById(view, R.id.volumeIcon);
                                                                                if (volumeIcon != null) {
                                                                                    i = R.id.volumeProgress;
                                                                                    com.google.android.material.progressindicator.LinearProgressIndicator volumeProgress = (LinearProgressIndicator) NullChecks.findChildViewById(view, R.id.volumeProgress);
                                                                                    if (volumeProgress != null) {
                                                                                        // rootFrame fills both the rootLayout and rootFrame
                                                                                        // slots.
                                                                                        return new PlayerStateView(rootFrame, actionIcon, brightLayout, brightIcon, brightProgress, centerLayout, errorLayout, durationText, positionText, infoLayout, rootFrame, previewImage, progressLayout, resolutionBadge, sizeText, speedIcon, textView, titleText, trafficText, volumeLayout, volumeIcon, volumeProgress);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the last id assigned to i into
        // its full resource name, which is appended to the fixed message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
