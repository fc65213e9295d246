/*
 * Binds a player overlay layout to typed references for its controls. bind looks up each child by
 * ID in a fixed order and returns a fully populated instance only when every lookup succeeds. Two
 * layouts, actionLayout and ll_end_time, must be present but are not kept. The first missing child
 * stops the search and produces an exception naming its resource. getRoot then serves the
 * top-level layout for the ViewBinding contract.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.CustomSeekView;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;

/**
 * Every field is final and set once in the constructor, so an instance is a fixed snapshot of the
 * views found at bind time; rebinding the same layout creates a new instance.
 */
public final class OverlayController implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; it holds every other control below it.
     */
    public final LinearLayout root;
    public final TextView audioButton;
    public final TextView danmuButton;
    public final TextView danmuSearchButton;
    public final TextView decodeButton;
    /**
     * Up/down controls for ending, opening, speed and text share one custom type but come from
     * different IDs.
     */
    public final CustomUpDownView endingControl;
    public final CustomUpDownView openingControl;
    /**
     * Grid found under the parse ID.
     */
    public final CustomHorizontalGridView parseGrid;
    public final TextView nextButton;
    public final TextView prevButton;
    public final TextView episodesButton;
    public final TextView loopButton;
    public final TextView netspeedButton;
    public final CustomUpDownView speedControl;
    public final TextView reset;
    public final TextView scale;
    /**
     * Seek bar found under the seek ID.
     */
    public final CustomSeekView seekView;
    public final TextView playerButton;
    public final CustomUpDownView textControl;
    public final TextView timeText;
    public final TextView videoButton;
    /**
     * Text found under vod_end_time, separate from timeText.
     */
    public final TextView vodEndTimeText;

    /**
     * Parameters follow the order in which bind looks the children up (audio, danmu, danmu_search,
     * decode, ending, episodes, loop, netspeed, next, opening, parse, player, prev, reset, scale,
     * seek, speed, text, time, video, vod_end_time), not the field order. Several neighbours share
     * a type, so swapping two TextView arguments compiles and silently wires the wrong control.
     */
    public OverlayController(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, CustomUpDownView customUpDownView, TextView textView5, TextView textView6, TextView textView7, TextView textView8, CustomUpDownView customUpDownView2, CustomHorizontalGridView customHorizontalGridView, TextView textView9, TextView textView10, TextView textView11, TextView textView12, CustomSeekView customSeekView, CustomUpDownView customUpDownView3, CustomUpDownView customUpDownView4, TextView textView13, TextView textView14, TextView textView15) {
        this.audioButton = textView;
        this.danmuButton = textView2;
        this.danmuSearchButton = textView3;
        this.decodeButton = textView4;
        this.endingControl = customUpDownView;
        this.episodesButton = textView5;
        this.loopButton = textView6;
        this.netspeedButton = textView7;
        this.nextButton = textView8;
        this.openingControl = customUpDownView2;
        this.parseGrid = customHorizontalGridView;
        this.playerButton = textView9;
        this.prevButton = textView10;
        this.reset = textView11;
        this.scale = textView12;
        this.seekView = customSeekView;
        this.speedControl = customUpDownView3;
        this.textControl = customUpDownView4;
        this.timeText = textView13;
        this.videoButton = textView14;
        this.vodEndTimeText = textView15;
        // The root is stored last but comes first in the argument list.
        this.root = linearLayout;
    }

    // Looks up every required child view; throws naming the first one that is missing.
    public static OverlayController bind(View view) {
        // i always holds the ID of the lookup about to run, so after any failed check it names
        // exactly the child that was missing.
        int i = R.id.actionLayout;
        // Only presence is checked here; the found layout is discarded.
        if ((LinearLayout) NullChecks.findChild(view, R.id.actionLayout) != null) {
            i = R.id.audio;
            TextView textView = (TextView) NullChecks.findChild(view, R.id.audio);
            // Each level runs only when the lookup before it succeeded, so a missing audio view
            // means no later lookup happens.
            if (textView != null) {
                i = R.id.danmu;
                TextView textView2 = (TextView) NullChecks.findChild(view, R.id.danmu);
                if (textView2 != null) {
                    i = R.id.danmu_search;
                    TextView textView3 = (TextView) NullChecks.findChild(view, R.id.danmu_search);
                    if (textView3 != null) {
                        i = R.id.decode;
                        TextView textView4 = (TextView) NullChecks.findChild(view, R.id.decode);
                        if (textView4 != null) {
                            i = R.id.ending;
                            // The cast assumes the child under ending really is a
                            // CustomUpDownView; a different type throws ClassCastException rather
                            // than the missing-view exception.
                            CustomUpDownView customUpDownView = (CustomUpDownView) NullChecks.findChild(view, R.id.ending);
                            if (customUpDownView != null) {
                                i = R.id.episodes;
                                TextView textView5 = (TextView) NullChecks.findChild(view, R.id.episodes);
                                if (textView5 != null) {
                                    i = R.id.ll_end_time;
                                    // Like actionLayout, ll_end_time has to exist but is not
                                    // passed to the constructor.
                                    if ((LinearLayout) NullChecks.findChild(view, R.id.ll_end_time) != null) {
                                        i = R.id.loop;
                                        TextView textView6 = (TextView) NullChecks.findChild(view, R.id.loop);
                                        if (textView6 != null) {
                                            i = R.id.netspeed;
                                            TextView textView7 = (TextView) NullChecks.findChild(view, R.id.netspeed);
                                            if (textView7 != null) {
                                                i = R.id.next;
                                                TextView textView8 = (TextView) NullChecks.findChild(view, R.id.next);
                                                if (textView8 != null) {
                                                    i = R.id.opening;
                                                    CustomUpDownView customUpDownView2 = (CustomUpDownView) NullChecks.findChild(view, R.id.opening);
                                                    if (customUpDownView2 != null) {
                                                        i = R.id.parse;
                                                        // As with every lookup here, this searches below the
                                                        // given view for the first child with this ID.
                                                        CustomHorizontalGridView customHorizontalGridView = (CustomHorizontalGridView) NullChecks.findChild(view, R.id.parse);
                                                        if (customHorizontalGridView != null) {
                                                            i = R.id.player;
                                                            TextView textView9 = (TextView) NullChecks.findChild(view, R.id.player);
                                                            if (textView9 != null) {
                                                                i = R.id.prev;
                                                                TextView textView10 = (TextView) NullChecks.findChild(view, R.id.prev);
                                                                if (textView10 != null) {
                                                                    i = R.id.reset;
                                                                    TextView textView11 = (TextView) NullChecks.findChild(view, R.id.reset);
                                                                    if (textView11 != null) {
                                                                        i = R.id.scale;
                                                                        TextView textView12 = (TextView) NullChecks.findChild(view, R.id.scale);
                                                                        if (textView12 != null) {
                                                                            i = R.id.seek;
                                                                            CustomSeekView customSeekView = (CustomSeekView) NullChecks.findChild(view, R.id.seek);
                                                                            // The seek lookup comes after the scale lookup, so
                                                                            // when both are absent the error reports scale.
                                                                            if (customSeekView != null) {
                                                                                i = R.id.speed;
                                                                                CustomUpDownView customUpDownView3 = (CustomUpDownView) NullChecks.findChild(view, R.id.speed);
                                                                                if (customUpDownView3 != null) {
                                                                                    i = R.id.text;
                                                                                    CustomUpDownView customUpDownView4 = (CustomUpDownView) NullChecks.findChild(view, R.id.text);
                                                                                    if (customUpDownView4 != null) {
                                                                                        i = R.id.time;
                                                                                        TextView textView13 = (TextView) NullChecks.findChild(view, R.id.time);
                                                                                        if (textView13 != null) {
                                                                                            i = R.id.video;
                                                                                            TextView textView14 = (TextView) NullChecks.findChild(view, R.id.video);
                                                                                            if (textView14 != null) {
                                                                                                i = R.id.vod_end_time;
                                                                                                TextView textView15 = (TextView) NullChecks.findChild(view, R.id.vod_end_time);
                                                                                                if (textView15 != null) {
                                                                                                    // Reached only when all twenty-three checks
                                                                                                    // succeeded; the root itself must be a LinearLayout
                                                                                                    // or this cast throws.
                                                                                                    return new OverlayController((LinearLayout) view, textView, textView2, textView3, textView4, customUpDownView, textView5, textView6, textView7, textView8, customUpDownView2, customHorizontalGridView, textView9, textView10, textView11, textView12, customSeekView, customUpDownView3, customUpDownView4, textView13, textView14, textView15);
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
                }
            }
        }
        // i is always a real resource ID here, so the name resolves; for example, with the danmu
        // view absent the message ends with that ID's full resource name.
        String resourceName = view.getResources().getResourceName(i);
        // Binding fails loudly instead of returning a half-filled overlay, so callers never have
        // to null-check individual fields.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // The same layout that was passed to bind.
        return this.root;
    }
}
