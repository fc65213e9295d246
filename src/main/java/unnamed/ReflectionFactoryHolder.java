/*
 * Holds one ReflectionFactory chosen when the class loads, plus a shared empty KClassRef array.
 * createKClass wraps a Class in a ClassReference.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.internal.ReflectionFactory;

public final class ReflectionFactoryHolder {
    public static final ReflectionFactory factory;
    public static final KClassRef[] EMPTY_ARRAY;

    static {
        // Use the full reflection implementation when present, else the basic factory
        ReflectionFactory implementation = null;
        try {
            implementation = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException ex) {}
        catch (ClassNotFoundException ex2) {}
        catch (InstantiationException ex3) {}
        catch (IllegalAccessException ex4) {}
        // Any of the four caught failures leaves implementation null, so after the catches the
        // basic factory is the fallback and factory is never null.
        if (implementation == null) {
            implementation = new ReflectionFactory();
        }
        factory = implementation;
        EMPTY_ARRAY = new KClassRef[0];
    }

    public static KClassRef createKClass(final Class<?> clazz) {
        Objects.requireNonNull(factory);
        return new ClassReference(clazz);
    }
}
