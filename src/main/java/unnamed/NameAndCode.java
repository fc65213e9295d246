/*
 * Immutable NamedValue that pairs a name with an integer code.
 */
package unnamed;

public final class NameAndCode implements NamedValue {

  public final int code;

  public final String name;

  public NameAndCode(String name, int code) {
    this.name = name;
    this.code = code;
  }
}
