/*
 * Shared base for media3 audio processors that keeps one reusable direct output buffer and tracks
 * the input, current, pending and done formats, while subclasses choose the output format in
 * processInput. configure, queueEndOfStream, flush and reset update that state and then call the
 * onFlush, onEndOfInput and onReset hooks, which do nothing here.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import androidx.media3.common.audio.AudioProcessor;

public abstract class BufferStage implements AudioProcessor
{
    public ByteBuffer buffer;
    public ByteBuffer output;

    public boolean ended;

    public AudioFormat inputState;
    public AudioFormat currentState;
    public AudioFormat pendingState;
    public AudioFormat doneState;

    public BufferStage()
    {
        this.output = this.buffer = EMPTY_BUFFER;

        this.inputState = this.currentState = this.pendingState = this.doneState = AudioFormat.NOT_SET;
    }

    public final ByteBuffer ensureCapacity(int capacity) {

        // Reuse the buffer when it is large enough, otherwise allocate a bigger direct one
        if (this.buffer.capacity() < capacity)
        {
            this.buffer = ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
        }
        else {
            ((Buffer) this.buffer).clear();
        }

        // The cleared or new buffer becomes the pending output; the caller fills it and getOutput
        // hands it over.
        this.output = this.buffer;

        return this.output;
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer byteBuffer = this.output;
        // Resetting output after a handoff lets isEnded report true once end of stream is queued
        // and the last buffer has been taken.
        this.output = EMPTY_BUFFER;
        return byteBuffer;
    }

    public abstract AudioFormat processInput(AudioFormat bufferState) throws UnhandledAudioFormatException;

    @Override
    public final AudioFormat configure(AudioFormat bufferState) throws UnhandledAudioFormatException {
        inputState = bufferState;
        currentState = processInput(bufferState);
        // When processInput returns NOT_SET the stage is inactive, and NOT_SET is reported instead
        // of the computed format.
        return isActive() ? currentState : AudioFormat.NOT_SET;
    }

    @Override
    public boolean isEnded() {
        return ended && output == EMPTY_BUFFER;
    }

    @Override
    public boolean isActive() {
        return currentState != AudioFormat.NOT_SET;
    }

    public void onFlush() {

    };

    public void onEndOfInput() {

    };

    public void onReset() {

    };

    @Override
    public final void queueEndOfStream()
    {
        ended = true;
        onEndOfInput();
    }

    @Override
    public final void flush()
    {
       this.output = EMPTY_BUFFER;
       this.ended = false;

       // The formats from the last configure are copied into the pending and done slots.
       pendingState = inputState;
       doneState = currentState;

       onFlush();
    }

    @Override
    public final void reset() {

        // flush runs first, so onFlush is called before the formats are cleared and onReset runs.
        flush();

        this.buffer = EMPTY_BUFFER;
        this.inputState = this.currentState = this.pendingState = this.doneState = AudioFormat.NOT_SET;

        onReset();
    }




}
