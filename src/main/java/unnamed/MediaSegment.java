/*
 * Holds one named, timed group of adaptation sets and event streams. Both lists are wrapped with
 * Collections.unmodifiableList, so callers cannot change them through this object.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class MediaSegment {
    public final List<androidx.media3.exoplayer.dash.manifest.EventStream> segments;
    public final long timeUs;
    public final List<androidx.media3.exoplayer.dash.manifest.AdaptationSet> packets;
    public final String name;

    public MediaSegment(String str, long j, List<androidx.media3.exoplayer.dash.manifest.AdaptationSet> list, List<androidx.media3.exoplayer.dash.manifest.EventStream> list2) {
        this.name = str;
        this.timeUs = j;
        // The wrapper is a read-only view; later changes to the caller's list still show through,
        // and a null list throws NullPointerException.
        this.packets = Collections.unmodifiableList(list);
        this.segments = Collections.unmodifiableList(list2);
    }

    /**
     * Builds exactly the same state as the four-argument constructor; the descriptor argument does
     * not change any field.
     */
    public MediaSegment(String str, long j, List<androidx.media3.exoplayer.dash.manifest.AdaptationSet> list, List<androidx.media3.exoplayer.dash.manifest.EventStream> list2, androidx.media3.exoplayer.dash.manifest.Descriptor assetTag) {
        this.name = str;
        this.timeUs = j;
        this.packets = Collections.unmodifiableList(list);
        this.segments = Collections.unmodifiableList(list2);
    }
}
