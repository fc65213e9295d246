/*
 * Decoder base that decodes the bytes of a text input buffer and stores the result, with its
 * timestamp and offset, in a text output buffer. Decoding goes through the handler of the
 * TrackedRequest subclass, and decode errors are returned rather than thrown.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Objects;

public abstract class ByteBufferDecoder extends SimpleDecoder implements TextDecoder {

  public ByteBufferDecoder() {
    super(new TextInputBuffer[2], new TextOutputBuffer[2]);
    // All input buffers must still be available at construction, so that each can be grown to 1024
    // bytes before first use.
    Assertions.checkState(availableInputBufferCount == availableInputBuffers.length);
    for (ExpandableBuffer buffer : availableInputBuffers) {
      buffer.ensureCapacity(1024);
    }
  }

  @Override
  public final ErrorType decode(
      ExpandableBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset) {
    TextInputBuffer buffer = (TextInputBuffer) inputBuffer;
    TextOutputBuffer outBuffer = (TextOutputBuffer) outputBuffer;
    try {
      ByteBuffer inputData = buffer.dataBuffer;
      Objects.requireNonNull(inputData);
      byte[] inputBytes = inputData.array();
      // Bytes from array index 0 up to the limit are decoded, so the buffer's position is not
      // taken into account.
      int inputSize = inputData.limit();
      // This cast only works when the concrete subclass is TrackedRequest.
      TrackedRequest decoder = (TrackedRequest) this;
      if (reset) {
        decoder.handler.reset();
      }
      DecodedResult decodedResult = decoder.handler.decodeToResult(inputBytes, 0, inputSize);
      outBuffer.setContent(buffer.timestamp, decodedResult, buffer.offsetUs);
      // Clears bit 31 of the flags and leaves every other flag bit as it was.
      outBuffer.flags &= 0x7fffffff;
    } catch (ErrorType e) {
      // The caught ErrorType goes back to the caller; a null return means success.
      return e;
    }
    return null;
  }

  @Override
  public final void skip(long nextDecodePosition) {}
}
