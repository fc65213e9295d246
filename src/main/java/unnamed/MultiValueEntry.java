/*
 * Key with several string values; toString prints the values as a list, "[]" when null, e.g. "[a,
 * b]=>k".
 */
package unnamed;

import java.util.Arrays;

public final class MultiValueEntry {
    public String[] values;
    public String key;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        String[] values = this.values;
        return sb.append(values == null ? "[]" : Arrays.asList(values).toString()).append("=>").append(this.key).toString();
    }
}
