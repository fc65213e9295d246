/*
 * Presents a response body whose bytes are read through an inflater stream. Its length and media
 * type are still reported from the wrapped response's own body.
 */
package unnamed;

import java.util.zip.InflaterInputStream;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public final class InflatedResponseBody extends ResponseBody {

   public final InflaterInputStream inflatedStream;

   public final Response response;

   public InflatedResponseBody(Response response, InflaterInputStream inflatedStream) {
    this.response = response;
    this.inflatedStream = inflatedStream;
  }

  @Override
  public long contentLength() {
    // The reported length belongs to the wrapped body, not to the inflated bytes that source()
    // yields.
    return response.body().contentLength();
  }

  @Override
  public MediaType contentType() {
    return response.body().contentType();
  }

  @Override
  public BufferedSource source() {
    // Adapts the inflater stream to an Okio source and adds a buffer in front of it.
    return Okio.buffer(Okio.source(inflatedStream));
  }
}
