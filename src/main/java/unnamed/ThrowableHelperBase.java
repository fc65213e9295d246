/*
 * Looks up Throwable.addSuppressed by reflection on each call and, when it is found, attaches
 * exception to cause; if either step fails, cause is left unchanged.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Adds a suppressed exception through Throwable.addSuppressed where the platform has it.
 */
public class ThrowableHelperBase {
    public void addSuppressedSafely(Throwable cause, Throwable exception) {
        Method method;
        try {
            method = Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            // The platform lacks the method, so nothing is attached.
            return;
        }
        try {
            method.invoke(cause, exception);
        } catch (ReflectiveOperationException e) {
            // the platform refuses it: the exception stays unattached
        }
    }
}
