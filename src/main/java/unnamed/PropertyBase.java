/*
 * Forwards property calls and annotation lookups to the reflected form, and throws when only the
 * reference itself is available.
 */
package unnamed;

import kotlin.jvm.KotlinReflectionNotSupportedError;

/**
 * A property reference. Its reflected form comes from computeReflection; without full reflection
 * that is the reference itself, and then the reflected calls fail.
 */
public abstract class PropertyBase extends ReflectiveMember {
    public PropertyBase(Object receiver, Class owner, String name, String signature, int flags) {
        // Only the lowest bit of flags reaches the superclass, as a boolean: flags 3 passes true,
        // flags 2 passes false.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }

    public AnnotatedCallable getDelegate() {
        AnnotatedCallable reflected = getReflection();
        if (reflected == this) {
            throw new KotlinReflectionNotSupportedError();
        }
        return reflected;
    }

    @Override
    public AnnotatedCallable getAnnotationSource() {
        return getDelegate();
    }

    @Override
    public Object call() {
        return getDelegate().call();
    }
}
