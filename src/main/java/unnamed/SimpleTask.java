/*
 * Final subclass of TaskBaseSimple that adds no members of its own.
 */
package unnamed;

public final class SimpleTask extends TaskBaseSimple {
}
