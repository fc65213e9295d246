/*
 * Supplies a label string and accepts a StyleSpec to style itself.
 */
package unnamed;

public interface LabelSource {
    void applyStyle(StyleSpec styleSpec);

    String getLabel();
}
