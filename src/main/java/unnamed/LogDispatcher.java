/*
 * Maps a numeric level onto an android.util.Log priority and writes the message as one log line,
 * with the throwable's stack trace appended on a new line when one is given.
 */
package unnamed;

import android.util.Log;

/**
 * Where DlnaLog sends its lines: level 40 and above go to the error log, 30 and above to the
 * warning log, the rest to the info log.
 */
public final class LogDispatcher {

    public static final LogDispatcher source = new LogDispatcher();

    public void log(int level, String tag, CharSequence message, Throwable error) {
        // The checks run from the top, so level 45 gives ERROR, 35 gives WARN, and 10 gives INFO.
        int priority = level >= 40 ? Log.ERROR : level >= 30 ? Log.WARN : Log.INFO;
        String text = String.valueOf(message);
        if (error != null) {
            text += '\n' + Log.getStackTraceString(error);
        }
        Log.println(priority, tag, text);
    }
}
