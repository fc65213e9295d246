/*
 * Passes a request body through to OkHttp while counting the bytes that reach the sink. writeTo
 * wraps the real sink, lets the body write into a buffer on top of it, and reports one Progress to
 * uploadListener after each chunk.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and counts the bytes written, reporting the upload progress to
 * uploadListener when one is set.
 */
public final class CallbackRequestBody<T> extends RequestBody {
    public final RequestBody body;
    public final ExceptionCallback<T> callback;
    public Callback2<Progress> uploadListener;

    public CallbackRequestBody(RequestBody body, ExceptionCallback<T> callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new Progress for each write, so a body written twice starts counting from zero again.
        final Progress progress = new Progress();
        progress.totalSize = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                progress.currentSize += byteCount;
                // An unknown length (zero or below) leaves fraction untouched instead of dividing
                // by it; 4096 of 16384 bytes gives 0.25.
                if (progress.totalSize > 0) {
                    progress.fraction = progress.currentSize * 1.0f / progress.totalSize;
                }
                if (uploadListener != null) uploadListener.accept(progress);
            }
        });
        body.writeTo(counting);
        // The buffer may still hold bytes; without this flush the tail would never reach sink or
        // the count.
        counting.flush();
    }
}
