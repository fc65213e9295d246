/*
 * Obtains sun.misc.Unsafe once by reflection, trying the field theUnsafe and then THE_ONE; any
 * failure is rethrown as an Error, so loading the class fails.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class UnsafeAccess {
    public static final Unsafe UNSAFE;

    static {
        try {
            Field f;
            try {
                f = Unsafe.class.getDeclaredField("theUnsafe");
            } catch (NoSuchFieldException ignore) {
                f = Unsafe.class.getDeclaredField("THE_ONE");
            }
            f.setAccessible(true);
            UNSAFE = (Unsafe) f.get(null);

        } catch (Exception ex) {
            throw new Error(ex);
        }
    }
}
