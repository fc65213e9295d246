/*
 * Applies a track choice when its view is clicked. If the player accepts command 29, it replaces
 * the player's track selection parameters with an override for the captured track group and
 * re-enables that track type. It then passes options.for__3 to the dialog host and dismisses the
 * host's dialog. All four collaborators are fixed at construction.
 */
package unnamed;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;

import java.util.Objects;

public final class DismissOnClickListener implements View.OnClickListener {
  public final androidx.media3.ui.if_.catch_ dialogHost;
  public final Player playback;
  public final TrackGroup item;
  public final androidx.media3.ui.if_.break_ options;

  @Override
  public final void onClick(View view) {
    androidx.media3.ui.if_.catch_ dialogHost = this.dialogHost;
    Player playback = this.playback;
    TrackGroup item = this.item;
    androidx.media3.ui.if_.break_ options = this.options;
    // A null host throws here, before the player is touched.
    Objects.requireNonNull(dialogHost);
    // If the command is unavailable, the click is ignored and the dialog stays open.
    if (playback.isCommandAvailable(29)) {
      playback.setTrackSelectionParameters(playback.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(item, ResultCollector.of(options.if__3)))
          .setTrackTypeDisabled(options.do__4.getType(), false)
          .build());
      dialogHost.false__2(options.for__3);
      dialogHost.this$0.assert__2.dismiss();
    } 
  }

  public DismissOnClickListener(androidx.media3.ui.if_.catch_ dialogHost, Player playback, TrackGroup item,
      androidx.media3.ui.if_.break_ options) {
    this.dialogHost = dialogHost;
    this.playback = playback;
    this.item = item;
    this.options = options;
  }
}
