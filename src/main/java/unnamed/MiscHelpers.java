/*
 * A stateless collection of static helpers plus a few interface implementations. The string
 * helpers are thin StringBuilder shortcuts. Most helpers are lookup tables from one-based codes to
 * values such as key and IV sizes, HTTP status codes with their reason phrases, and enum-style
 * names. Most of these throw a NullPointerException through throw null on an unknown code, but the
 * three name lookups return the text "null" instead. The instance methods build a media DRM handle
 * that falls back to a no-op one, wrap input items, and post a string event.
 */
package unnamed;

import android.media.UnsupportedSchemeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.UUID;

import okio.Path;

public final class MiscHelpers implements Transforms.Factory, ValueMapper, MediaDrmHandle.Provider {

    public static final MiscHelpers instance = new MiscHelpers();
    public static final MiscHelpers nullInstance = new MiscHelpers();
    public static final MiscHelpers fallbackInstance = new MiscHelpers();
    public static final MiscHelpers sharedInstance = new MiscHelpers();
    public static final MiscHelpers altInstance = new MiscHelpers();

    /**
     * String.valueOf turns a null first argument into "null", and append does the same for the
     * other three, so no argument causes an exception.
     */
    public static String concatFour(String s, String u, String w, String y) {
        StringBuilder sb = new StringBuilder(String.valueOf(s));
        sb.append(u);
        sb.append(w);
        sb.append(y);
        return sb.toString();
    }

    public static StringBuilder builderWithLong(String a, long b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder builderOfThree(String p, String q, String r) {
        return new StringBuilder().append(p).append(q).append(r);
    }

    /**
     * Scans codes 1 to 3 from copyFirst(3) and maps each through mapToFlags (1 to 0, 2 to 8, 3 to
     * 99), returning the code whose flag matches. For example, 8 returns 2, and any unmatched
     * value throws ZipCryptoException with code 4.
     */
    public static int findCompressionMethod(int compressionMethod) throws ZipCryptoException {
        for (int method : copyFirst(3)) {
            if (mapToFlags(method) == compressionMethod) {
                return method;
            }
        }
        throw new ZipCryptoException("Unknown compression method", 4);
    }

    public static String appendInt(StringBuilder sb, int value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    /**
     * The ints are autoboxed to Integer; if two keys are equal, the later put overwrites the
     * earlier value.
     */
    public static void putFour(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }

    /**
     * The inflater comes from parent's context, but the view is inflated against root, which the
     * caller may pass as a different group.
     */
    public static View inflateLayout(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * The returned Character is just next boxed and has no link to the map write.
     */
    public static Character putCharReturning(int value, HashMap map, Character key, char next) {
        map.put(key, value);
        return next;
    }

    public static String appendViewLabel(RecyclerView view, StringBuilder builder) {
        // RecyclerView's own exception label, built from its public getters.
        builder.append(" ").append(view).append(", adapter:").append(view.getAdapter()).append(", layout:").append(view.getLayoutManager()).append(", context:").append(view.getContext());
        return builder.toString();
    }

    /**
     * A null prefix becomes "null", and the path is appended through its toString.
     */
    public static String concatPath(String prefix, Path path) {
        StringBuilder sb = new StringBuilder(String.valueOf(prefix));
        sb.append(path);
        return sb.toString();
    }

    public static String appendPair(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * Any Exception from the constructor is wrapped in DrmUnsupportedException and at once caught
     * by the outer handler. That handler logs the uuid and returns a NoOpMediaDrm, so callers get
     * a handle instead of an exception.
     */
    @Override
    public MediaDrmHandle createMediaDrm(UUID uuid) {
        try {
            try {
                return new PlatformMediaDrm(uuid);
            } catch (UnsupportedSchemeException e) {
                throw new DrmUnsupportedException(e);
            } catch (Exception e) {
                throw new DrmUnsupportedException(e);
            }
        } catch (DrmUnsupportedException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Failed to instantiate a FrameworkMediaDrm for uuid: ");
            sb.append(uuid);
            sb.append(".");
            LogUtil.error("FrameworkMediaDrm", sb.toString());
            return new NoOpMediaDrm();
        }
    }

    /**
     * Codes 1 to 5 map to 0 to 4 as a long; any other code throws a NullPointerException.
     */
    public static long mapToIndex(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 1;
        }
        if (i == 3) {
            return 2;
        }
        if (i == 4) {
            return 3;
        }
        if (i == 5) {
            return 4;
        }
        throw null;
    }

    /**
     * Zero counts as an invalid value and throws a NullPointerException; any other value is
     * compared by plain equality.
     */
    public static boolean isEqual(int value, int other) {
        if (value != 0) {
            return value == other;
        }
        throw null;
    }

    /**
     * Codes 1, 2 and 3 give 16, 24 and 32; the same numbers as keyLengthBytes.
     */
    public static int keySizeBits(int i) {
        if (i == 1) {
            return 16;
        }
        if (i == 2) {
            return 24;
        }
        if (i == 3) {
            return 32;
        }
        throw null;
    }

    /**
     * This is an identity mapping for 1 to 3 that rejects every other code.
     */
    public static int toMode(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i == 3) {
            return 3;
        }
        throw null;
    }

    /**
     * For example, value 5, offset 1, scale 2 and base 10 give (5-1)*2+10 = 18.
     */
    public static float lerpScaled(float value, float offset, float scale, float base) {
        return ((value - offset) * scale) + base;
    }

    /**
     * findCompressionMethod searches this table in reverse.
     */
    public static int mapToFlags(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 8;
        }
        if (i == 3) {
            return 99;
        }
        throw null;
    }

    public static int sumFour(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    /**
     * Codes 1, 2 and 3 give 8, 12 and 16.
     */
    public static int ivSize(int i) {
        if (i == 1) {
            return 8;
        }
        if (i == 2) {
            return 12;
        }
        if (i == 3) {
            return 16;
        }
        throw null;
    }

    /**
     * Maps a one-based attribute type code (1 = int ... 8 = reference) to its zero-based ordinal.
     */
    public static int typeOf(int type) {
        // There is no range check: 0 yields -1 and 9 yields 8.
        return type - 1;
    }

    public static int[] allCodes() {
        // This yields codes 1 to 47, exactly the range that httpStatusCode and httpReasonPhrase
        // accept.
        return copyFirst(47);
    }

    /**
     * The cast fails with a ClassCastException for any other CacheMetadata type. The stored bytes
     * are read as a big-endian long, so an array shorter than 8 bytes throws a
     * BufferUnderflowException. A missing key gives -1.
     */
    public static long getExoLength(CacheMetadata metadata) {
        byte[] bytes = ((MapCacheMetadata) metadata).values.get("exo_len");
        if (bytes != null) {
            return ByteBuffer.wrap(bytes).getLong();
        }
        return -1;
    }

    /**
     * The iterator always yields a single UncaughtHandler; any Throwable while building it is
     * rethrown as a ServiceConfigurationError.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new ExceptionHandler[]{new UncaughtHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * Only null passes; any non-null state throws a ClassCastException.
     */
    public static void checkNullCast(Object state) {
        if (state != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Overflow wraps silently. For example, "a" hashes to 97, so seeds 1 and 31 give (97+1)*31 =
     * 3038.
     */
    public static int hashMix(String key, int seed1, int seed2) {
        return (key.hashCode() + seed1) * seed2;
    }

    /**
     * This rejects zero the way a null check rejects null, carrying the caller's message.
     */
    public static void requireNonZero(int value, String message) {
        if (value == 0) {
            throw new NullPointerException(message);
        }
    }

    public static void failCast(Object args) {
        throw new ClassCastException();
    }

    /**
     * Codes 1 to 5 map to these names; any other code throws instead of returning "null" like
     * runReasonName.
     */
    public static String dispatchTypeName(int i) {
        if (i == 1) {
            return "FORWARD";
        }
        if (i == 2) {
            return "INCLUDE";
        }
        if (i == 3) {
            return "REQUEST";
        }
        if (i == 4) {
            return "ASYNC";
        }
        if (i == 5) {
            return "ERROR";
        }
        throw null;
    }

    /**
     * Only zero is rejected; negative values pass through, so -1 gives -2.
     */
    public static int toZeroBased(int i) {
        if (i != 0) {
            return i - 1;
        }
        throw null;
    }

    public static String runReasonName(int i) {
        if (i == 1) {
            return "INITIALIZE";
        }
        if (i == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        // Unknown codes give the four-letter text "null", not a null reference, so callers can
        // append the result directly.
        return i == 3 ? "DECODE_DATA" : "null";
    }

    public static String stageName(int i) {
        if (i == 1) {
            return "INITIALIZE";
        }
        if (i == 2) {
            return "RESOURCE_CACHE";
        }
        if (i == 3) {
            return "DATA_CACHE";
        }
        if (i == 4) {
            return "SOURCE";
        }
        if (i == 5) {
            return "ENCODE";
        }
        // As in runReasonName, codes outside 1 to 6 give the text "null".
        return i == 6 ? "FINISHED" : "null";
    }

    public static String constraintTypeName(int i) {
        if (i == 1) {
            return "UNKNOWN";
        }
        if (i == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (i == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (i == 4) {
            return "LEFT";
        }
        if (i == 5) {
            return "RIGHT";
        }
        if (i == 6) {
            return "TOP";
        }
        if (i == 7) {
            return "BOTTOM";
        }
        // Codes outside 1 to 8 give the text "null".
        return i == 8 ? "BASELINE" : "null";
    }

    /**
     * This is an identity mapping for 1 and 2 that throws for anything else.
     */
    public static int toBooleanFlag(int i) {
        if (i == 1) {
            return 1;
        }
        if (i != 2) {
            throw null;
        }
        return 2;
    }

    /**
     * Codes 1, 2 and 3 give 16, 24 and 32 and throw otherwise.
     */
    public static int keyLengthBytes(int i) {
        if (i == 1) {
            return 16;
        }
        if (i == 2) {
            return 24;
        }
        if (i != 3) {
            throw null;
        }
        return 32;
    }

    /**
     * Codes 14 and 15 both give 302, so two codes share one status while httpReasonPhrase tells
     * them apart.
     */
    public static int httpStatusCode(int i) {
        switch (i) {
            case 1:
                return 100;
            case 2:
                return 101;
            case 3:
                return 102;
            case 4:
                return 200;
            case 5:
                return 201;
            case 6:
                return 202;
            case 7:
                return 203;
            case 8:
                return 204;
            case 9:
                return 205;
            case 10:
                return 206;
            case 11:
                return 207;
            case 12:
                return 300;
            case 13:
                return 301;
            case 14:
            case 15:
                return 302;
            case 16:
                return 303;
            case 17:
                return 304;
            case 18:
                return 305;
            case 19:
                return 307;
            case 20:
                return 400;
            case 21:
                return 401;
            case 22:
                return 402;
            case 23:
                return 403;
            case 24:
                return 404;
            case 25:
                return 405;
            case 26:
                return 406;
            case 27:
                return 407;
            case 28:
                return 408;
            case 29:
                return 409;
            case 30:
                return 410;
            case 31:
                return 411;
            case 32:
                return 412;
            case 33:
                return 413;
            case 34:
                return 414;
            case 35:
                return 415;
            case 36:
                return 416;
            case 37:
                return 417;
            case 38:
                return 422;
            case 39:
                return 423;
            case 40:
                return 424;
            case 41:
                return 500;
            case 42:
                return 501;
            case 43:
                return 502;
            case 44:
                return 503;
            case 45:
                return 504;
            case 46:
                return 505;
            case 47:
                return 507;
            default:
                throw null;
        }
    }

    /**
     * The result holds 1 to count because ordinalValues ascends from 1. A count above 97 makes
     * arraycopy throw an IndexOutOfBoundsException, and a negative count throws a
     * NegativeArraySizeException when the array is created.
     */
    public static int[] copyFirst(int count) {
        int[] result = new int[count];
        System.arraycopy(ordinalValues, 0, result, 0, count);
        return result;
    }

    /**
     * This uses the same codes as httpStatusCode, so the two pair up; for example, 24 gives 404
     * and "Not Found".
     */
    public static String httpReasonPhrase(int i) {
        switch (i) {
            case 1:
                return "Continue";
            case 2:
                return "Switching Protocols";
            case 3:
                return "Processing";
            case 4:
                return "OK";
            case 5:
                return "Created";
            case 6:
                return "Accepted";
            case 7:
                return "Non Authoritative Information";
            case 8:
                return "No Content";
            case 9:
                return "Reset Content";
            case 10:
                return "Partial Content";
            case 11:
                return "Multi-Status";
            case 12:
                return "Multiple Choices";
            case 13:
                return "Moved Permanently";
            case 14:
                return "Moved Temporarily";
            case 15:
                return "Found";
            case 16:
                return "See Other";
            case 17:
                return "Not Modified";
            case 18:
                return "Use Proxy";
            case 19:
                return "Temporary Redirect";
            case 20:
                return "Bad Request";
            case 21:
                return "Unauthorized";
            case 22:
                return "Payment Required";
            case 23:
                return "Forbidden";
            case 24:
                return "Not Found";
            case 25:
                return "Method Not Allowed";
            case 26:
                return "Not Acceptable";
            case 27:
                return "Proxy Authentication Required";
            case 28:
                return "Request Timeout";
            case 29:
                return "Conflict";
            case 30:
                return "Gone";
            case 31:
                return "Length Required";
            case 32:
                return "Precondition Failed";
            case 33:
                return "Request Entity Too Large";
            case 34:
                return "Request-URI Too Long";
            case 35:
                return "Unsupported Media Type";
            case 36:
                return "Requested Range Not Satisfiable";
            case 37:
                return "Expectation Failed";
            case 38:
                return "Unprocessable Entity";
            case 39:
                return "Locked";
            case 40:
                return "Failed Dependency";
            case 41:
                return "Server Error";
            case 42:
                return "Not Implemented";
            case 43:
                return "Bad Gateway";
            case 44:
                return "Service Unavailable";
            case 45:
                return "Gateway Timeout";
            case 46:
                return "HTTP Version Not Supported";
            case 47:
                return "Insufficient Storage";
            default:
                throw null;
        }
    }

    @Override
    public Object apply(Object obj) {
        // A non-InputItem argument throws a ClassCastException.
        return new WrappedInput((InputItem) obj);
    }

    public void try__2(String key, String value) {
        int state = HomeActivity.state;
        // Only the key goes into the event posted on the shared Globals instance.
        Globals.getInstance().post(new StringEvent(key));
    }

    /**
     * These are the values 1 to 97 in ascending order, which copyFirst slices from the front.
     */
    public static final int[] ordinalValues = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97};
}
