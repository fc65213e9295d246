/*
 * Declares a boolean check taking no arguments; T appears in no signature.
 */
package unnamed;

public interface Condition<T> {
    boolean test();
}
