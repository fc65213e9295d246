/*
 * Shares one AllowedValueCollector instance as the constant EMPTY.
 */
package unnamed;

public interface Defaults2 {
    AllowedValueCollector EMPTY = new AllowedValueCollector();
}
