/*
 * Tests whether a throwable is a MediaDrmResetException; a null argument gives false, because
 * instanceof is false for null.
 */
package unnamed;

import android.media.MediaDrmResetException;

public final class MediaDrmErrors
{
    public static boolean isMediaDrmReset(final Throwable t) {
        return t instanceof MediaDrmResetException;
    }
}
