/*
 * Holds a fixed selection of formats from one TrackGroup, sorted by FormatOrdering. ranks keeps
 * each format's group index at the same position, and blacklistUntil keeps a per-position
 * exclusion deadline. Subclasses supply getSelectedIndex, which getSampleTable and getTrackCount
 * use to return the selected format and its group index. setPosition excludes a position until a
 * later time, provided at least one other position stays usable; seekTo tests a position's
 * deadline against a clock time.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public abstract class TrackSelectionBase implements SampleWriter2 {
  public final TrackGroup trackGroup;
  public final int length;
  public final ProgramItem[] formats;
  public final int[] ranks;
  public final long[] blacklistUntil;
  public int cachedHashCode;

  public TrackSelectionBase(TrackGroup g, int[] t) {
    // At least one track index is required, and each index in t must be valid for g.items.
    Checks.checkArgument(t.length > 0);
    trackGroup = Objects.requireNonNull(g);
    length = t.length;
    formats = new ProgramItem[length];
    for (int i = 0; i < t.length; i++) formats[i] = g.items[t[i]];
    // Sorting reorders formats, so ranks is filled after the sort by looking each format up again
    // in the group.
    Arrays.sort(formats, FormatOrdering.INSTANCE);
    ranks = new int[length];
    // ranks[i] matches formats[i]. For example, if the sort moves the item that was third in t to
    // position 0, ranks[0] is g.indexOf of that item.
    for (int i = 0; i < length; i++) ranks[i] = g.indexOf(formats[i]);
    blacklistUntil = new long[length];
  }

  @Override public final void release() {
  }

  @Override public final TrackGroup getTrackGroup() {
    return trackGroup;
  }

  @Override public final int length() {
    return ranks.length;
  }

  @Override public final ProgramItem getFormat(int i) {
    return formats[i];
  }

  @Override public final int getRank(int i) {
    return ranks[i];
  }

  @Override public final int indexOfFormat(ProgramItem f) {
    // Matches by reference, not by equals.
    for (int i = 0; i < length; i++) if (formats[i] == f) return i;
    return -1;
  }

  @Override public final int indexOfRank(int rank) {
    for (int i = 0; i < length; i++) if (ranks[i] == rank) return i;
    return -1;
  }

  @Override public final ProgramItem getSampleTable() {
    return formats[getSelectedIndex()];
  }

  @Override public final int getTrackCount() {
    return ranks[getSelectedIndex()];
  }

  @Override public void enable() {
  }

  @Override public void disable() {
  }

  @Override public void setVolume(float v) {
  }

  @Override public final void setLooping(boolean b) {
  }

  @Override public final void reset() {
  }

  /**
   * By default every entry is kept, so the result is l.size().
   */
  @Override public int writeSamples(long t, List<? extends TimedRange> l) {
    return l.size();
  }

  @Override public final boolean writeSample(long p, DataLoadTask block, List<? extends TimedRange> a) {
    return false;
  }

  @Override public final boolean setPosition(int now, long blacklist) {
    long n = SystemClock.elapsedRealtime();
    // Goes ahead if position now is already excluded or some other position is still usable, so
    // the last usable position is never excluded. For example, with length 1 and nothing excluded,
    // the loop only sees i == now, and the method returns false.
    boolean next = seekTo(now, n);
    for (int i = 0; i < length && !next; i++) next = i != now && !seekTo(i, n);
    if (!next) return false;
    // For example, n = 1000 and blacklist = Long.MAX_VALUE wrap until to a negative number, so the
    // stored deadline becomes Long.MAX_VALUE; Math.max keeps an existing later deadline.
    long until = n + blacklist;
    // 加法溢出时取 Long.MAX_VALUE
    blacklistUntil[now] = Math.max(blacklistUntil[now],
        ((blacklist ^ until) & (n ^ until)) >= 0L ? until : Long.MAX_VALUE);
    return true;
  }

  @Override public final boolean seekTo(int i, long n) {
    return blacklistUntil[i] > n;
  }

  @Override public final int hashCode() {
    // The hash is cached in a field, and a computed value of 0 is recomputed on every call.
    if (cachedHashCode == 0) cachedHashCode = 31 * System.identityHashCode(trackGroup) + Arrays.hashCode(ranks);
    return cachedHashCode;
  }

  @Override public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    var that = (TrackSelectionBase) o;
    return trackGroup.equals(that.trackGroup) && Arrays.equals(ranks, that.ranks);
  }
}
