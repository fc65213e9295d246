/*
 * Generic abstract subtype of ValueContainer for value type V, adding no members.
 */
package unnamed;

public abstract class BaseValueWrapper<V> extends ValueContainer<V>{
}
