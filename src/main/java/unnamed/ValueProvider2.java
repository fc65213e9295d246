/*
 * Single-method supplier that returns a ProvidedValue from getValue.
 */
package unnamed;

public interface ValueProvider2
{
    ProvidedValue getValue();
}
