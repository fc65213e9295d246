/*
 * A plain mutable pair of views with no behaviour; whatever runs the cross-fade sets and reads
 * both fields.
 */
package unnamed;

import android.view.View;

/**
 * The two stacked shadow views of a focusable view whose shadow cross-fades with its focus level:
 * the outgoing (unfocused) one fades out while the incoming (focused) one fades in.
 */
public final class ExoVideoView {
    public View outgoingView;
    public View incomingView;
}
