/*
 * Declares no members; it only ties a result type parameter R to implementers.
 */
package unnamed;

public interface ResultCallback2<R> {}
