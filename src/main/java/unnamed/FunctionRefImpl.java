/*
 * Sends annotation lookups and calls on to the reflected callable that getReflection supplies.
 * When getReflection hands back this object, both paths throw.
 */
package unnamed;

import kotlin.jvm.KotlinReflectionNotSupportedError;

/**
 * A function reference. Its reflected form comes from computeReflection; without full reflection
 * that is the reference itself, and then the reflected calls fail.
 */
public abstract class FunctionRefImpl extends ReflectiveMember {
    public FunctionRefImpl(Object receiver, Class owner, String name, String signature, int flags) {
        // Only bit 0 of flags is passed on, as a boolean: flags 3 gives true and flags 2 gives
        // false.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }

    @Override
    public AnnotatedCallable getAnnotationSource() {
        AnnotatedCallable reflected = getReflection();
        // getReflection returning this object itself means there is no reflected form to delegate
        // to.
        if (reflected == this) {
            throw new KotlinReflectionNotSupportedError();
        }
        return reflected;
    }

    @Override
    public Object call() {
        return getAnnotationSource().call();
    }
}
