/*
 * Lets a QuickJS callback call one fixed Java method on one fixed receiver by reflection, passing
 * the script's arguments straight through.
 */
package unnamed;

import com.whl.quickjs.wrapper.JSCallFunction;

import java.lang.reflect.Method;

public final class ReflectiveCallFunction implements JSCallFunction {
    public final Method method;
    public final Object receiver;

    @Override
    public final Object call(Object[] arguments) {
        Method m = method;
        Object o = receiver;

        Object result;
        try {
            result = m.invoke(o, arguments);
        } catch (Throwable e) {
            result = null;
        }

        return result;
    }

    public ReflectiveCallFunction(Method method, Object receiver) {
        this.method = method;
        this.receiver = receiver;
    }
}
