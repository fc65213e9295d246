/*
 * Decodes quoted-printable escapes one byte at a time: an '=' followed by two hex digits becomes
 * the byte they encode, and other bytes pass through unchanged.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A minimal implementation of a stream that handles quoted-printable decoding.
 */
public final class QuotedPrintableInputStream extends FilterInputStream {

  public QuotedPrintableInputStream(InputStream in) {
    super(in);
  }

  @Override
  public int read() throws IOException {
    int c = in.read();
    if (c >= 0 && c == '=') {
      int top = in.read();
      int bottom = in.read();
      // A missing digit at end of stream is an error rather than a literal '='.
      if (top < 0 || bottom < 0) {
        throw new IOException("Unexpected end to quoted-printable byte");
      }
      char[] chars = new char[] { (char)top, (char)bottom };
      String hex = new String(chars);
      // For example, "=4A" yields 0x4A, which is 74; a non-hex pair makes parseInt throw
      // NumberFormatException.
      c = Integer.parseInt(hex, 16);
    }
    return c;
  }

}
