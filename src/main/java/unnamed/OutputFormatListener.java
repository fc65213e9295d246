/*
 * Single-method callback taking two longs, a ProgramItem and a MediaFormat.
 */
package unnamed;

import android.media.MediaFormat;

public interface OutputFormatListener
{
     void onFormat(long l, long l2, ProgramItem programItem, MediaFormat mediaFormat);
}
