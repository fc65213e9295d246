/*
 * Sends java.util.logging-style messages to Android's Log under a tag, mapping each Level to an
 * Android priority and dropping Level.OFF. The same class also joins strings, placing the tag
 * between the text of an iterable's parts. The kind field only affects toString: kind 1 wraps the
 * tag in a labelled form, and any other kind uses Object's default.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;
import java.util.logging.Level;

public final class AndroidLogHandler implements EventLogger {
   public final int kind;
   public final String tag;

   /**
    * Logger-style instance: the tag is fixed to "EventBus" and kind picks the toString format.
    */
   public AndroidLogHandler(int kind) {
      this.kind = kind;
      this.tag = "EventBus";
   }

   /**
    * Joiner-style instance with kind 0; a null tag fails here instead of at join time.
    */
   public AndroidLogHandler(String tag) {
      this.kind = 0;
      Objects.requireNonNull(tag);
      this.tag = tag;
   }

   @Override
   public final String toString() {
      switch (this.kind) {
         case 1:
            return MiscHelpers.appendPair(FragmentVisibilityUtils.startBuilder("RoleRunAsToken("), this.tag, ")");
         default:
            return super.toString();
      }
   }

   public static AndroidLogHandler createCommaJoiner() {
      // String.valueOf(',') gives a one-character separator, so joining a, b, c yields "a,b,c".
      return new AndroidLogHandler(String.valueOf(','));
   }

   /**
    * An empty iterable yields an empty string.
    */
   public final String join(Iterable parts) {
      Iterator iterator = parts.iterator();
      StringBuilder builder = new StringBuilder();
      this.appendJoined(builder, iterator);
      return builder.toString();
   }

   // Appends the parts separated by tag; a null part throws.
   public final StringBuilder appendJoined(StringBuilder builder, Iterator parts) {
      try {
         if (parts.hasNext()) {
            Appendable appendable = builder;
            Object part = Objects.requireNonNull(parts.next());
            // CharSequence parts are appended as they are, and other parts through toString.
            appendable.append(part instanceof CharSequence ? (CharSequence) part : part.toString());

            while (parts.hasNext()) {
               appendable.append(this.tag);
               part = Objects.requireNonNull(parts.next());
               appendable.append(part instanceof CharSequence ? (CharSequence) part : part.toString());
            }
         }

         return builder;
      } catch (IOException e) {
         // StringBuilder's append does not throw IOException, so this catch only satisfies
         // Appendable's signature.
         throw new AssertionError(e);
      }
   }

   @Override
   public final void log(Level level, String msg, Throwable thrown) {
      if (level != Level.OFF) {
         int priority = this.toAndroidPriority(level);
         // The message, a newline and the stack trace text of thrown go out as one Log entry.
         StringBuilder message = FragmentVisibilityUtils.concatToBuilder(msg, "\n");
         String stackTrace = Log.getStackTraceString(thrown);
         String text = message.append(stackTrace).toString();
         Log.println(priority, this.tag, text);
      }

   }

   @Override
   public final void logMessage(Level level, String msg) {
      if (level != Level.OFF) {
         Log.println(this.toAndroidPriority(level), this.tag, msg);
      }

   }

   /**
    * Uses java.util.logging values: below 500 gives 2 (VERBOSE), 500 to 799 gives 3 (DEBUG), INFO
    * (800) gives 4, WARNING (900) gives 5, and SEVERE (1000) and up gives 6 (ERROR), so Level.FINE
    * (500) maps to 3.
    */
   public final int toAndroidPriority(Level level) {
      int intValue = level.intValue();
      if (intValue < 800) {
         return intValue < 500 ? 2 : 3;
      } else if (intValue < 900) {
         return 4;
      } else {
         return intValue < 1000 ? 5 : 6;
      }
   }
}
