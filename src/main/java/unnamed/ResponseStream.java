package unnamed;

import java.io.OutputStream;

/**
 * The byte stream of an HTTP response body, as HttpResponse.getOutput hands it out; writers of a
 * response implement the OutputStream writes.
 */
public abstract class ResponseStream extends OutputStream {
}
