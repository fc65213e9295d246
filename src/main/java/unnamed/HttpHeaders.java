/*
 * Holds request headers in insertion order, with static default values for language and user
 * agent. It also turns HTTP-style GMT date strings into epoch milliseconds.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class HttpHeaders implements Serializable {
  public static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");
  public static String acceptLanguage;
  public static String userAgent;
  /**
   * LinkedHashMap keeps headers in the order they were put, which is also the order toString
   * prints.
   */
  public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

  @Override
  public String toString() {
    return "HttpHeaders{headersMap=" + this.headersMap + '}';
  }

  public static long parseHttpDate(String value) {
    try {
      // A null or empty value yields 0 instead of a parse attempt.
      if (TextUtils.isEmpty(value)) {
        return 0;
      }
      // Locale.US makes English day and month names parse on any device locale. A new formatter
      // per call avoids sharing SimpleDateFormat, which is not thread-safe.
      DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM y HH:mm:ss 'GMT'", Locale.US);
      dateFormat.setTimeZone(GMT_TIME_ZONE);
      return dateFormat.parse(value).getTime();
    } catch (Throwable error) {
      // A ParseException from bad input leaves unchanged, even though parseHttpDate declares no
      // checked exception.
      throw sneakyThrow(error);
    }
  }

  /**
   * parseHttpDate for callers that handle an unparseable date themselves.
   */
  public static long parseGMTToMillis(String value) throws ParseException {
    return parseHttpDate(value);
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown as is. The return type only
    // lets callers write "throw sneakyThrow(...)", and nothing is ever returned.
    throw (T) thrown;
  }
}
