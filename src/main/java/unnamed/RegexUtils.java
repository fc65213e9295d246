package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Utilities for regular expressions. */
public final class RegexUtils {

  /** Thrown when matching a regular expression with an input. */
  public static final class RegexException extends ContentException {
    public RegexException(String message) {
      super(message);
    }
  }

  /** Returns the first capture group of the first match of a regular expression in a string. */
  public static String findGroup(Pattern pattern, String message)
      throws RegexException {
    final Matcher matcher = pattern.matcher(message);
    if (matcher.find()) {
      // The pattern needs at least one capture group, or group(1) throws
      // IndexOutOfBoundsException.
      return matcher.group(1);
    } else if (message.length() > 1024) {
      throw new RegexException(FragmentVisibilityUtils.concatThree("Failed to find pattern \"", pattern.pattern(), "\""));
    } else {
      throw new RegexException(
              StringConcat.concat("Failed to find pattern \"", pattern.pattern(), "\" inside of \"", message, "\""));
    }
  }


  /** Returns the first capture group of the first match of a regular expression in a string. */
  public static String findGroupByPattern(String pattern, String input) throws RegexException {
    // Compiles the pattern on every call. Invalid syntax throws PatternSyntaxException, not
    // RegexException.
    return findGroup(Pattern.compile(pattern), input);
  }
}
