/*
 * Attaches a suppressed exception to a cause with Throwable.addSuppressed, unless the runtime
 * reports an Android SDK below 19, in which case the base class handles it.
 */
package unnamed;

public class ThrowableHelper extends ThrowableHelperBase {
    @Override
    // from class: unnamed.ThrowableHelperBase
    public final void addSuppressedSafely(Throwable cause, Throwable exception) {
        NullChecks.bridge(cause, "cause");
        NullChecks.bridge(exception, "exception");
        Integer num = SdkVersion.sdkInt;
        // An unknown SDK version (null) is treated as new enough for addSuppressed.
        if (!(num != null && num.intValue() < 19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressedSafely(cause, exception);
        }
    }

    public static final class SdkVersion {
        public static final Integer sdkInt;

        static {
            Integer num;
            Integer integer;
            try {
                // Read by reflection so the class also loads off Android; a missing class or
                // field, a non-Integer value, or a value of zero or below all leave sdkInt null.
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    num = (Integer) obj;
                } else {
                    num = null;
                }
            } catch (Throwable e) {
                num = null;
            }
            if (num != null && num.intValue() > 0) {
                integer = num;
            } else {
                integer = null;
            }
            sdkInt = integer;
        }
    }
}
