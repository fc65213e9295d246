/*
 * Resolves a ProgramItem to an int, and may throw ResolveException. It also reports a count and a
 * name.
 */
package unnamed;

public interface NamedResolver {
  int resolve(ProgramItem b) throws ResolveException;

  int count();

  public String getName();

  interface Callback {}
}
