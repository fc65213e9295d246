/*
 * Moves whole streams to and from memory. Bytes are drained in fixed chunks until end of stream,
 * and text is rebuilt line by line with the system line separator.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public final class IoUtils {
    public static final int ZERO;

    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The buffer holds 4096 bytes, and each read appends only bytesRead of them, so a short
        // final chunk adds no stale data.
        byte[] bytes = new byte[1024 * 4];

        int bytesRead;
        while ((bytesRead = inputStream.read(bytes)) != -1) {
            output.write(bytes, 0, bytesRead);
        }

        return output.toByteArray();
    }

    public static void writeBytes(OutputStream os, byte[] content) throws IOException {
        // A null array is skipped rather than written.
        if (content != null) {
            os.write(content);
        }

    }

    public static String readString(InputStream is) throws IOException {
        if (is == null) {
            throw new IllegalArgumentException("Inputstream was null");
        } else {
            // Decodes with the platform default charset; readLine strips a trailing \n, \r or
            // \r\n.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder all = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {
                all.append(line);
                // Every line, the last included, gets a separator, so input a, newline, b comes
                // back as a, separator, b, separator even without a final newline.
                all.append(System.getProperty("line.separator"));
            }

            return all.length() > 0 ? all.toString() : "";
        }
    }

    static {
        ZERO = 0;
        StringWriter stringWriter = new StringWriter(4);
        PrintWriter printWriter = new PrintWriter(stringWriter);
        printWriter.println();
        stringWriter.toString();
    }
}
