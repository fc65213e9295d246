/*
 * Extends ContextHolder3 with a single accessor returning a Class object.
 */
package unnamed;

public interface ComponentClassSource extends ContextHolder3 {
    Class<?> getComponentClass();
}
