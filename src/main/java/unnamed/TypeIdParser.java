/*
 * A single static helper that pulls a number out of a name.
 */
package unnamed;

/** Reads the number that a link's name carries, such as the episode in "第12集". */
public final class TypeIdParser {
    /** The name's digits read as one number; 0 when it has none or they overflow an int. */
    public static int parseTypeId(String name) {
        // All non-digits are removed and the remaining digits joined: "S2E10" gives 210, and a
        // null name gives 0.
        String digits = name == null ? "" : name.replaceAll("\\D+", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
