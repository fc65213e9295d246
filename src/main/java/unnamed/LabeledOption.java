/*
 * Holds a key, a display label and a value as three mutable strings.
 */
package unnamed;

public final class LabeledOption {
    public String key;
    public String label;
    public String value;

    public LabeledOption(String key, String label, String value) {
        this.key = key;
        this.label = label;
        this.value = value;
    }

    /**
     * Returns only the label, so anything that renders this object as text shows the label.
     */
    @Override
    public final String toString() {
        return this.label;
    }
}
