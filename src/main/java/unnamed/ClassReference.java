/*
 * Wraps a Java Class so it can serve as a component-class source, with equality and hashing taken
 * from the wrapped class.
 */
package unnamed;

public final class ClassReference implements ComponentClassSource, KClassRef {
    public final Class<?> jClass;

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClassReference) && NullChecks.areEqual(this.jClass, ((ClassReference) obj).jClass);
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }

    /**
     * hashCode and toString dereference jClass, so the constructor checks it first.
     */
    public ClassReference(Class jClass) {
        NullChecks.checkNotNull(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public final Class<?> getComponentClass() {
        return this.jClass;
    }
}
