/*
 * Writes one sample chunk to a sink: accept encrypts the chunk's byte range, feeds it through the
 * owner's buffer into the sink, then commits it with the stored flags and a computed timestamp.
 * invoke instead forwards the owner and the flags to an event listener.
 */
package unnamed;

public final class SampleWriter implements Listeners.Action, Callback {
  public final Object owner;
  public final int sampleFlags;
  public final long timeUs;

  @SuppressWarnings("ConstantConditions")
  @Override
  public void accept(Object o) {
    SampleSource owner = (SampleSource) this.owner;
    CueList sampleChunk = (CueList) o;
    Assertions.checkNotNull(owner.state);

    byte[] encryptedSample = owner.cipher.encrypt(sampleChunk.offset, sampleChunk.length);
    owner.buffer.reset(encryptedSample, encryptedSample.length);
    owner.sink.read(owner.buffer, encryptedSample.length);

    // Clear the top flag bit.
    int flags = sampleFlags & 0x7fffffff;

    final long sampleOffsetUs = sampleChunk.timeUs;
    final long timeUs;
    // -9223372036854775807L marks an unset sample time.
    if (sampleOffsetUs == -9223372036854775807L) {
      // An unset sample time is accepted only while the owner's state offset is also unset.
      Assertions.checkState(owner.state.offset == Long.MAX_VALUE);

      // Without a sample time, the time passed to the constructor is used.
      timeUs = this.timeUs;
    } else {
      final long stateOffsetUs = owner.state.offset;
      if (stateOffsetUs != Long.MAX_VALUE) {
        // For example, a state offset of 1000 and a sample time of 200 commit at 1200; with the
        // offset unset, a constructor time of 500 gives 700.
        timeUs = stateOffsetUs + sampleOffsetUs;
      } else {
        timeUs = this.timeUs + sampleOffsetUs;
      }
    }

    //noinspection ConstantConditions
    owner.sink.commit(
            timeUs, flags, encryptedSample.length, /* offset= */ 0, /* cryptoData= */ null);
  }

  public SampleWriter(EventListener.CipherListener owner, int sampleFlags, long timeUs) {
    this.owner = owner;
    this.sampleFlags = sampleFlags;
    this.timeUs = timeUs;
  }

  @Override
  public void invoke(Object listener) {
    ((EventListener) listener).onEvent((EventListener.CipherListener) owner, sampleFlags);
  }
}
