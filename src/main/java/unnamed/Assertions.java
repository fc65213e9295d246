/*
 * Static methods with no shared state. The guards throw the standard exceptions and return the
 * checked value, so a call can wrap an expression inline. A few forward to NullChecks, and check
 * and execute are aliases of checkState and runCommand. The rest stand alone: URI parts, shell
 * commands, reading a source address's text, and AES decryption.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;
import android.view.View;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;

/**
 * Assertions that throw the usual exceptions, plus small helpers: corner shapes by type, shell
 * commands, URL parts, loading a source's text, and AES decryption.
 */
public final class Assertions {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void check(boolean expression) {
        checkState(expression);
    }

    public static <T> T checkNotNull(T reference) {
        // Returning the reference allows inline use such as this.x = checkNotNull(x).
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of throwing a
            // second exception.
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** A value that must have been set before this point; null is an illegal state. */
    public static <T> T checkInitialized(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }

    public static void bridge(Object value, String name) {
        NullChecks.checkNotNullParameter(value, name);
    }

    public static View findChildView(View rootView, int id) {
        return NullChecks.findChildViewById(rootView, id);
    }

    /** The corner shape of a corner family: 1 is cut, anything else rounded. */
    public static SenderChecker createCornerTreatment(int cornerFamily) {
        return cornerFamily == 1 ? new ArcShape() : new RoundedCorner();
    }

    /** Starts a shell command without waiting for it; a failure to start is printed. */
    public static void runCommand(String command) {
        try {
            // "sh -c" runs the whole string through the shell, so pipes and quoting work. The
            // process's output is never read and its exit is not awaited.
            new ProcessBuilder("sh", "-c", command).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void execute(String command) {
        runCommand(command);
    }

    /** The lower-case scheme of a URL, "" when it has none. */
    public static String module(String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        return scheme == null ? "" : scheme.toLowerCase(Locale.US);
    }

    /** The lower-case host of a URI, "" when it has none. */
    public static String uriString(Uri uri) {
        String host = uri.getHost();
        return host == null ? "" : host.toLowerCase(Locale.US);
    }

    /** Upper case in the root locale, as country codes are compared. */
    public static String source(String text) {
        // Locale.US keeps case mapping fixed, so for instance a Turkish locale cannot turn "i"
        // into a dotted capital. Null text throws NullPointerException.
        return text.toUpperCase(Locale.US);
    }

    public static String trimOrEmpty(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * The text a source address points at: fetched for http(s), read for a file path or
     * "file://" URL, opened for "assets://". Any other address, the empty one included, and an
     * http answer that is no success (a 404 page) throw.
     */
    public static String toUrl(String url) throws Exception {
        // The "http" prefix also covers "https". A null url throws NullPointerException here,
        // before any branch.
        if (url.startsWith("http")) {
            // try-with-resources closes the response, and with it the body, even when the status
            // check throws.
            try (Response response = HttpClientFactory.newCall(url).execute()) {
                if (!response.isSuccessful()) throw new IOException(url + ": HTTP " + response.code());
                return response.body().string();
            }
        }
        if (url.startsWith("assets://")) {
            return FileUtils.readText(ContextHolder2.getContext().getAssets().open(url.substring(9)));
        }
        if (url.startsWith("file://") || url.startsWith("/")) {
            return FileUtils.readString(url);
        }
        throw new IllegalArgumentException("Unsupported source address: " + url);
    }

    /** AES/CBC/PKCS5 decryption of Base64 text with the given key and IV, as UTF-8 text. */
    public static String decrypt(String data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key's UTF-8 bytes must number 16, 24 or 32, and the IV's 16. For example, a
            // 16-character ASCII key gives AES-128, while any other length makes init throw.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong key and bad padding all surface as one IllegalStateException
            // carrying the cause.
            throw new IllegalStateException(e);
        }
    }
}
