/*
 * Forwards an uncaught exception to the platform's uncaught exception pre-handler, but only on API
 * levels 26 and 27; on other levels handleUncaught does nothing.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtHandler extends AbstractContextElement implements ExceptionHandler {
    /**
     * Holds this as a marker for a lookup not yet done; after the first call it holds the found
     * Method or null, so a failed lookup is not retried.
     */
    private volatile Object _preHandler
    = this;

    @Override
	 public final void handleUncaught(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method method;
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Object _preHandler = this._preHandler;
            if (_preHandler != this) {
                method = (Method) _preHandler;
            } else {
                // Looks up Thread.getUncaughtExceptionPreHandler once and caches the result.
                try {
                    Method method2 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // Only a public static method is kept, since it is invoked with a null
                    // receiver below.
                    if (!Modifier.isPublic(method2.getModifiers()) || !Modifier.isStatic(method2.getModifiers())) {
                        method2 = null;
                    }
                    method = method2;
                } catch (Throwable th) {
                    method = null;
                }
                this._preHandler = method;
            }
            Object invoke = method != null ? method.invoke(null, new Object[0]) : null;
            // The result receives the exception with the current thread only when it is an
            // UncaughtExceptionHandler; a null or other result is skipped.
            Thread.UncaughtExceptionHandler t = (Thread.UncaughtExceptionHandler) (invoke instanceof Thread.UncaughtExceptionHandler ? invoke : null);
            if (t != null) {
                Thread currentThread = Thread.currentThread();
                t.uncaughtException(currentThread, exception);
            }
        }
    }

    public UncaughtHandler() {
        super(ExceptionHandler.Setup.KEY);
    }
}
