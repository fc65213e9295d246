/*
 * Zero-argument Kotlin function bound to a receiver. Invoking it returns
 * SenderChecker.getClassSimpleName(receiver), and computeReflection checks that the reflection
 * factory is non-null before returning this object itself.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public class ClassSimpleNameFunction extends FunctionRefImpl implements Function0 {
    public ClassSimpleNameFunction(Object receiver) {
        super(receiver, SenderChecker.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    public final Object invoke() {
        return SenderChecker.getClassSimpleName(this.receiver);
    }

    @Override
    public final AnnotatedCallable computeReflection() {
        Objects.requireNonNull(ReflectionFactoryHolder.factory);
        return this;
    }
}
