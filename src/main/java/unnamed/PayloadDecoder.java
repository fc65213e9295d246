/*
 * Decodes a metadata buffer into one EventMessage, made of two strings, two longs and every byte
 * left after them, and wraps it as the single entry of a Metadata.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

public final class PayloadDecoder extends SimpleMetadataDecoder {

    /**
     * The fields are read in a fixed order, and a null string from readString makes requireNonNull
     * throw a NullPointerException.
     */
    public final EventMessage readPayload(ByteBufferReader byteBufferReader) {
        String readString = byteBufferReader.readString();
        Objects.requireNonNull(readString);

        String readString2 = byteBufferReader.readString();
        Objects.requireNonNull(readString2);

        long readLong = byteBufferReader.readLong();
        long readLong2 = byteBufferReader.readLong();
        // The body is copied from the current position to the limit, so it does not share the
        // reader's array and is empty when nothing is left.
        byte[] copyOfRange = Arrays.copyOfRange(byteBufferReader.data, byteBufferReader.position, byteBufferReader.limit);

        return new EventMessage(readString, readString2, readLong, readLong2, copyOfRange);
    }

    @Override
    public final Metadata decode(MetadataInputBuffer formatInfo, ByteBuffer byteBuffer) {
        // byteBuffer.array() throws for a buffer with no accessible backing array, so only
        // array-backed buffers can be decoded.
        ByteBufferReader byteDataBuffer = new ByteBufferReader(byteBuffer.array(), byteBuffer.limit());

        EventMessage payload = readPayload(byteDataBuffer);
        Metadata.Entry[] messageArr = {payload};
        return new Metadata(messageArr);
    }
}
