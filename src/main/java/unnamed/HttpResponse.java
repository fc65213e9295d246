/*
 * Lists the response operations used here: status, content type, encoding, byte or character
 * output, commit check and flush.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

public interface HttpResponse
{
    void setStatus(int sc);

    String getCharacterEncoding();

    void setContentType(String type);

    ResponseStream getOutput();

    PrintWriter getWriter() throws UnsupportedEncodingException;

    boolean isCommitted();

    void flushBuffer();
}
