package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

public final class PayloadDecoder extends ExceptionCallback {

    /**
     * Field order is fixed: two non-null strings, two longs, then every remaining byte up to limit
     * as the payload body.
     */
    public final Payload readPayload(ByteBufferReader byteBufferReader) {
        String readString = byteBufferReader.readString();
        Objects.requireNonNull(readString);

        String readString2 = byteBufferReader.readString();
        Objects.requireNonNull(readString2);

        long readLong = byteBufferReader.readLong();
        long readLong2 = byteBufferReader.readLong();
        byte[] copyOfRange = Arrays.copyOfRange(byteBufferReader.data, byteBufferReader.position, byteBufferReader.limit);

        return new Payload(readString, readString2, readLong, readLong2, copyOfRange);
    }

    @Override
    public final Metadata decode(FormatInfo formatInfo, ByteBuffer byteBuffer) {
        // Needs an array-backed buffer. Only bytes before limit are read.
        ByteBufferReader byteDataBuffer = new ByteBufferReader(byteBuffer.array(), byteBuffer.limit());

        Payload payload = readPayload(byteDataBuffer);
        Metadata.Message[] messageArr = {payload};
        return new Metadata(messageArr);
    }
}
