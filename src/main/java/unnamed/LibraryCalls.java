/*
 * Wraps Java reflection so that callers can reach non-public members by owner class and name. Each
 * lookup uses getDeclared*, so the member must be declared on owner itself, not inherited, and it
 * is made accessible before use. Reflection failures become an IllegalStateException whose message
 * is owner's name, a dot, and the member name.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runs a library class's private method, or reads or writes its private field. The merged runnables
 * hold copies of lambdas from DashMediaSource, SsMediaSource, DefaultTimeBar, CarouselLayoutManager,
 * CronetInterceptor, SideSheetBehavior, PlayerControlView, MaterialDatePicker and FullyDrawnReporter
 * whose members the served libraries keep private; these cases reach the same members through here.
 */
public final class LibraryCalls {

    /**
     * types must match the declared parameter types exactly; target may be null for a static
     * method. The result is boxed for primitives and null for void.
     */
    public static Object invoke(Class<?> owner, Object target, String name, Class<?>[] types, Object... args) {
        try {
            Method method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps the called method's own exception, so callers see the original
            // RuntimeException or Error. Checked causes are wrapped in RuntimeException because
            // invoke declares none.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "." + name, e);
        }
    }

    /**
     * target is null for a static field; primitive values come back boxed.
     */
    public static Object get(Class<?> owner, Object target, String name) {
        try {
            return field(owner, name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "." + name, e);
        }
    }

    public static void set(Class<?> owner, Object target, String name, Object value) {
        try {
            field(owner, name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "." + name, e);
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
