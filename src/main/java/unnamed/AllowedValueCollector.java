package unnamed;

import java.util.List;

public final class AllowedValueCollector implements ValueCollector {
    public static final int[] ALLOWED_VALUES = {
            8, 13, 11, 2, 0, 1, 7
    };

    // Adds the value to the list once, and only if it is one of ALLOWED_VALUES.
    public static void addAllowed(int value, List<Integer> list) {
        int[] allowedValues = ALLOWED_VALUES;
        int index = 0;
        while (true) {
            // The bound 7 matches the length of ALLOWED_VALUES; growing the array needs this bound
            // raised too.
            if (index >= 7) {
                index = -1;
                break;
            }
            if (allowedValues[index] == value) {
                break;
            }
            index++;
        }
        // A value outside ALLOWED_VALUES or already present leaves the list unchanged, so
        // duplicates never appear.
        if (index != -1 && !list.contains(value)) {
            list.add(Integer.valueOf(value));
        }
    }
}
