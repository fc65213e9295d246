/*
 * IllegalArgumentException whose stack trace leaves out every frame whose class name equals
 * filteredClassName, the name of Assertions2.
 */
package unnamed;

import java.util.ArrayList;

public final class FilteredArgumentException extends IllegalArgumentException {
    public static final String filteredClassName = Assertions2.class.getName();

    public FilteredArgumentException(String str) {
        super(str);
    }

    @Override // java.lang.Throwable
    public final synchronized Throwable fillInStackTrace() {
        // The full trace is captured first; the filtered copy then replaces it through
        // setStackTrace, and returning this keeps fillInStackTrace's contract.
        super.fillInStackTrace();
        StackTraceElement[] stackTrace = getStackTrace();
        ArrayList arrayList = new ArrayList();
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (!stackTraceElement.getClassName().equals(filteredClassName)) {
                arrayList.add(stackTraceElement);
            }
        }
        setStackTrace((StackTraceElement[]) arrayList.toArray(new StackTraceElement[0]));
        return this;
    }
}
