/*
 * Describes a class member by receiver, owning class, name, signature and a static flag. Its
 * reflective form is resolved lazily: getReflection calls the subclass's computeReflection once
 * and caches the result. Annotations come from whatever getAnnotationSource returns. getOwner maps
 * the owning class to a ClassReference for static members, or otherwise to the result of
 * ReflectionFactoryHolder.createKClass.
 */
package unnamed;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Objects;

public abstract class ReflectiveMember implements AnnotatedCallable, Serializable {
    public final boolean isStatic;
    public final Class ownerClass;
    public final Object receiver;
    /**
     * Transient, so it is dropped on serialization and rebuilt by the next getReflection call.
     */
    public transient AnnotatedCallable cachedReflection;
    public final String memberName;

    public abstract AnnotatedCallable computeReflection();


    public abstract AnnotatedCallable getAnnotationSource();

    public final ContextHolder3 getOwner() {
        Class cls = this.ownerClass;
        // With no owning class there is no owner.
        if (cls == null) {
            return null;
        }

        // ReflectionFactoryHolder.factory must already be set, or a NullPointerException is thrown
        // before the ClassReference is made.
        if (this.isStatic) {
            Objects.requireNonNull(ReflectionFactoryHolder.factory);
            return new ClassReference(cls);
        }

        return ReflectionFactoryHolder.createKClass(cls);
    }

    public ReflectiveMember(Object receiver, Class ownerClass, String memberName, String signature, boolean isStatic) {
        this.receiver = receiver;
        this.ownerClass = ownerClass;
        this.memberName = memberName;
        this.signature = signature;
        this.isStatic = isStatic;
    }

    public final String signature;

    public static final class NoReceiver implements Serializable {
        public static final NoReceiver INSTANCE = new NoReceiver();
    }

    /**
     * Calls computeReflection only while the cache is null; later calls return the stored value.
     */
    public AnnotatedCallable getReflection() {
        AnnotatedCallable annotatedCallable = this.cachedReflection;
        if (annotatedCallable == null) {
            annotatedCallable = this.computeReflection();
            this.cachedReflection = annotatedCallable;
        }
        return annotatedCallable;
    }

    @Override
    public final List<Annotation> getAnnotations() {
        return getAnnotationSource().getAnnotations();
    }
}
