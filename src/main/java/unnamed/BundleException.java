/*
 * Exception that survives a trip through an Android Bundle: saveState writes its code, timestamp,
 * message and the cause's class name and message, and the Bundle constructor rebuilds all of
 * these. Only the cause's type and message cross over, so its stack trace and any deeper causes
 * are lost.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;

public class BundleException extends Exception implements BundleRestorable {
    public static final String KEY_CODE = TaskUtils.intToKey(0);
    public static final String KEY_TIMESTAMP = TaskUtils.intToKey(1);
    public static final String KEY_MESSAGE = TaskUtils.intToKey(2);
    public static final String KEY_CLASS = TaskUtils.intToKey(3);
    public static final String KEY_CAUSE_MESSAGE = TaskUtils.intToKey(4);
    public final int errorCode;
    public final long timestamp;

    static {
        // Reading the field makes the JVM initialize BundleExceptionFactory whenever this class is
        // initialized; the local value itself goes unused.
        BundleExceptionFactory value = BundleExceptionFactory.INSTANCE;
    }

    public BundleException(Bundle bundle) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        super(bundle.getString(KEY_MESSAGE), causeOf(bundle.getString(KEY_CLASS), bundle.getString(KEY_CAUSE_MESSAGE)));
        // Missing entries fall back to error code 1000 and to the current elapsedRealtime, so a
        // Bundle without a timestamp gets the time of rebuilding rather than that of the first
        // failure.
        this.errorCode = bundle.getInt(KEY_CODE, 1000);
        this.timestamp = bundle.getLong(KEY_TIMESTAMP, SystemClock.elapsedRealtime());
    }

    // Rebuilds the cause from its class name; falls back to RemoteException when that fails.
    private static Throwable causeOf(String className, String message) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // A null or empty class name gives no cause. Loading runs the named class's static
        // initializer, and a class that is not a Throwable, or has no public String constructor,
        // ends as a RemoteException with the same message.
        if (!TextUtils.isEmpty(className)) {
            try {
                Class<?> cls = Class.forName(className, true, BundleException.class.getClassLoader());
                if (Throwable.class.isAssignableFrom(cls)) {
                    return (Throwable) cls.getConstructor(String.class).newInstance(message);
                }
            } catch (Throwable unused) {
                return new RemoteException(message);
            }
            return new RemoteException(message);
        }
        return null;
    }

    public BundleException(String message, Throwable cause, int errorCode, long timestamp) {
        super(message, cause);
        this.errorCode = errorCode;
        this.timestamp = timestamp;
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CODE, this.errorCode);
        bundle.putLong(KEY_TIMESTAMP, this.timestamp);
        bundle.putString(KEY_MESSAGE, getMessage());
        Throwable cause = getCause();
        if (cause != null) {
            bundle.putString(KEY_CLASS, cause.getClass().getName());
            bundle.putString(KEY_CAUSE_MESSAGE, cause.getMessage());
        }
        return bundle;
    }
}
