/*
 * Adapts a Source into a Component by holding it in a final field.
 */
package unnamed;

public final class SourceWrapper implements Component {
  public final Source source;

  public SourceWrapper(Source source) {
    this.source = source;
  }
}
