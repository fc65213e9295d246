/*
 * Marker interface: it adds no members to KeyedCollection.
 */
package unnamed;

public interface ExtendedListener2 extends KeyedCollection {}
