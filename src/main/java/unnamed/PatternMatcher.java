/*
 * Wraps a regular expression compiled once at construction so it can be tested against many inputs
 * and printed back as its source pattern.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class PatternMatcher implements Serializable {
  public final Pattern pattern;

  public PatternMatcher(String pattern) {
    Pattern compile = Pattern.compile(pattern);
    NullChecks.checkNotNullExpressionValue(compile, "compile(pattern)");
    this.pattern = compile;
  }

  /**
   * Uses full matching, so the whole input must fit the pattern; input that only contains a match
   * returns false.
   */
  public final boolean matches(CharSequence input) {
    NullChecks.checkNotNullParameter(input, "input");
    return this.pattern.matcher(input).matches();
  }

  @Override
  public String toString() {
    String pattern = this.pattern.toString();
    NullChecks.checkNotNullExpressionValue(pattern, "nativePattern.toString()");
    return pattern;
  }
}
