package unnamed;

import android.view.View;

import java.util.Objects;

public final class DismissOnClickListener implements View.OnClickListener {
  public final androidx.media3.ui.if_.catch_ dialogHost;
  public final DeviceEvents playback;
  public final Info item;
  public final androidx.media3.ui.if_.break_ options;

  @Override
  public final void onClick(View view) {
    androidx.media3.ui.if_.catch_ dialogHost = this.dialogHost;
    DeviceEvents playback = this.playback;
    Info item = this.item;
    androidx.media3.ui.if_.break_ options = this.options;
    Objects.requireNonNull(dialogHost);
    // When permit(29) is false the click does nothing: no override is set and the dialog stays
    // open.
    if (playback.permit(29)) {
      // The override and the enabled track type go into one parameters build, before the dialog is
      // updated and dismissed.
      playback.setSelectionParameters(playback.getSelectionParameters().buildUpon().setOverride(new SelectionCommand(item, ResultCollector.of(options.if__3)))
          .enableType(options.do__4.group.type)
          .build());
      dialogHost.false__2(options.for__3);
      dialogHost.this$0.assert__2.dismiss();
    } 
  }

  public DismissOnClickListener(androidx.media3.ui.if_.catch_ dialogHost, DeviceEvents playback, Info item,
      androidx.media3.ui.if_.break_ options) {
    this.dialogHost = dialogHost;
    this.playback = playback;
    this.item = item;
    this.options = options;
  }
}
