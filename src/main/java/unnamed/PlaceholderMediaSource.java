/*
 * Abstract media3 composite source keyed by MediaPeriodId. It has an empty event-listener inner
 * class and a shared DEFAULT_STATE period id whose uid is a fresh Object.
 */
package unnamed;

import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public abstract class PlaceholderMediaSource extends CompositeMediaSource<MediaSource.MediaPeriodId>
{
    public final class ScreenListener implements MediaSourceEventListener {
    }

    public static final MediaSource.MediaPeriodId DEFAULT_STATE = new MediaSource.MediaPeriodId( new Object());

}
