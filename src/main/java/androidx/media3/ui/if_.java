/*
 * Groups what a track choice reaches: a popup field, an abstract list type that keeps its owning
 * if_ and is told the chosen name through false__2, and break_, an immutable record of one track
 * whose fields are set once in its constructor. The types hold data only and call nothing
 * themselves.
 */
package androidx.media3.ui;

import android.widget.PopupWindow;

import androidx.media3.common.Tracks;

/**
 * Stand-in for media3-ui's player control view settings parts, not the library's own code: written
 * under androidx.media3.ui only so that first-commit code that names it compiles (the served
 * library keeps its class private or under another name).
 * The settings parts of the player control view that a track choice (DismissOnClickListener)
 * reaches: the settings popup, a list of tracks shown in it, and one track of such a list.
 */
public class if_ {
    /** The settings popup that the track lists are shown in. */
    public PopupWindow assert__2;

    /** A list of tracks shown in the settings popup of a control view (this$0). */
    public abstract static class catch_ {
        public final if_ this$0;

        protected catch_(if_ view) {
            // Keeping the owning view lets a subclass reach its popup through this$0.assert__2.
            this.this$0 = view;
        }

        /** Called with the name of the track that was chosen, to show it as the list's choice. */
        public abstract void false__2(String trackName);
    }

    /** One track of a list: its group (do__4), its index in the group (if__3) and its name (for__3). */
    public static final class break_ {
        public final Tracks.Group do__4;
        public final int if__3;
        public final String for__3;

        public break_(Tracks.Group group, int trackIndex, String trackName) {
            this.do__4 = group;
            this.if__3 = trackIndex;
            this.for__3 = trackName;
        }
    }
}
