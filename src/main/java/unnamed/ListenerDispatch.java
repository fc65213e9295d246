/*
 * Adapts a stored target and int argument into a callback on a media3 Player.Listener. type picks
 * the event: 0 sends a timeline change, taking the timeline from a PlaybackInfo. Any other value
 * sends a media item transition for a MediaItem.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

public final class ListenerDispatch implements Callbacks3.Action {

  public final int type;
  public final Object target;
  public final int argument;

  @Override
  public final void invoke(Object listener) {
    // target must match the chosen branch's type, or the cast throws ClassCastException; argument
    // is passed through as the event's reason.
    switch (this.type) {
      case 0: {
        PlaybackInfo session = (PlaybackInfo) this.target;
        int eventType = this.argument;
        Player.Listener deviceListener = (Player.Listener) listener;
        Timeline devInfo = session.timeline;
        deviceListener.onTimelineChanged(devInfo, eventType);
        break;
      }
      default: {
        MediaItem session = (MediaItem) this.target;
        int eventType = this.argument;

        ((Player.Listener) listener).onMediaItemTransition(session, eventType);
      }
    }
  }


  public ListenerDispatch(Object target, int argument, int type) {
    this.type = type;
    this.target = target;
    this.argument = argument;
  }
}
