/*
 * Reorders or drops the channels of 16-bit PCM audio, one frame at a time. processInput checks the
 * pending mapping against the incoming format and returns the output format, or NOT_SET when the
 * mapping changes nothing. onFlush then makes the pending mapping the active one, and queueInput
 * copies samples according to it. onReset clears both mappings, so a flush must follow
 * configuration before queueInput is called again.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * An {@link BufferStage} for remapping channel counts in PCM 16-bit integer audio.
 */
public final class ChannelRemapper extends BufferStage {

    /**
     * Active mapping: entry i names the input channel that fills output channel i. It stays null
     * until onFlush copies the pending mapping.
     */
    @Nullable
    public int[] mapping;
    /**
     * Mapping to apply at the next flush; null means no remapping is configured.
     */
    @Nullable
    public int[] pendingMapping;

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        // Throws NullPointerException if no flush has made a mapping active yet.
        int[] mapping = Objects.requireNonNull(this.mapping);

        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        // Example: 4000 bytes of stereo input at 4 bytes per frame give 1000 frames; a one-channel
        // mapping then needs 1000 * 2 output bytes.
        int frameCount = (limit - position) / pendingState.bytesPerFrame;

        ByteBuffer buffer = ensureCapacity(frameCount * doneState.bytesPerFrame);
        while (position < limit) {
            for (int channelIndex : mapping) {
                // Samples are read by absolute index, 2 bytes per channel from the start of the
                // current frame, so the input position moves only at the end.
                buffer.putShort(inputBuffer.getShort(position + 2 * channelIndex));
            }
            position += pendingState.bytesPerFrame;
        }

        // Marks all input consumed and makes the output ready to read.
        inputBuffer.position(limit);
        buffer.flip();
    }

    @Override
    public final AudioFormat processInput(AudioFormat bufferState) throws UnhandledAudioFormatException {
        if (pendingMapping == null) {
            return AudioFormat.NOT_SET;
        }
        // Only 16-bit PCM (encoding 2) is supported.
        if (bufferState.encoding != 2) {
            throw new UnhandledAudioFormatException(bufferState);
        }
        int[] pendingMapping = this.pendingMapping;
        // Output changes if the channel count differs or any output channel takes a different
        // index. An identity mapping leaves the stage inactive (NOT_SET).
        boolean outputEnabled = bufferState.channelCount != pendingMapping.length;
        // Example: stereo input with mapping {1, 0} keeps two channels but swaps them, so
        // outputEnabled becomes true; {0, 1} leaves it false.
        for (int i = 0; i < pendingMapping.length; i++) {
            int channelIndex = pendingMapping[i];
            // An index at or past the input channel count names no readable sample, so the format
            // is rejected.
            if (channelIndex >= bufferState.channelCount) {
                throw new UnhandledAudioFormatException(bufferState);
            }
            outputEnabled |= (channelIndex != i);
        }
        return outputEnabled
                ? new AudioFormat(bufferState.sampleRate, pendingMapping.length, 2)
                : AudioFormat.NOT_SET;
    }

    @Override
    public final void onFlush() {
        mapping = pendingMapping;
    }

    @Override
    public final void onReset() {
        mapping = null;
        pendingMapping = null;
    }
}
